// Stand-in for the vendor's cloud: answers the app's api requests from the home data, computing each answer.
package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class CloudStandIn {

    /** A failed request: its error code and (as message) its error text. */
    public static class Failure extends RuntimeException {
        public final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The notice ids acknowledged through "m.notice.ack" since the last TuyaSdk.init. */
    public static Set<String> acknowledgedNotices() {
        return Collections.unmodifiableSet(HomeStandIn.get().ackedNotices);
    }

    /**
     * The answer to one request (JSONObject, JSONArray or Boolean). The data's "failures": {api: {code, msg}} makes
     * an api fail; so do an unknown api, device or scene.
     */
    public static Object answer(String api, Map<String, Object> params) {
        HomeStandIn home = HomeStandIn.get();
        JSONObject data = home.data;
        JSONObject failure = data.getJSONObject("failures") == null ? null : data.getJSONObject("failures").getJSONObject(api);
        if (failure != null) {
            throw new Failure(failure.getString("code"), failure.getString("msg"));
        }
        JSONObject answer = new JSONObject();
        switch (api) {
            case "m.app.config.host":
                if (data.containsKey("domainWhiteList")) {
                    answer.put("domainWhiteList", data.getJSONArray("domainWhiteList"));
                }
                return answer;
            case "m.user.token":
                if (data.containsKey("token")) {
                    answer.put("token", data.getString("token"));
                }
                return answer;
            case "m.notice.ack":
                home.ackedNotices.add(String.valueOf(params.get("noticeId")));
                return true;
            case "m.scene.dev.actions":
                return dataPoints(home, params, "w");
            case "m.scene.dev.conditions":
                return dataPoints(home, params, "r");
            case "m.scene.city.list":
                return HomeStandIn.array(data, "cities");
            case "m.scene.city.locate":
                return nearestCity(HomeStandIn.array(data, "cities"), number(params.get("lon")), number(params.get("lat")));
            case "m.scene.save":
                data.putIfAbsent("scenes", new JSONArray());
                saveScene(data.getJSONArray("scenes"), JSON.parseObject(String.valueOf(params.get("scene"))));
                return true;
            case "m.scene.execute":
                executeScene(home, String.valueOf(params.get("sceneId")));
                return true;
            default:
                throw new Failure("API_NOT_FOUND", "unknown api " + api);
        }
    }

    private static double number(Object value) {
        return Double.parseDouble(String.valueOf(value));
    }

    /** The device's points readable ("r", conditions) or writable ("w", actions) by their schema's mode. */
    private static JSONArray dataPoints(HomeStandIn home, Map<String, Object> params, String access) {
        DeviceBean dev = home.devices.get(String.valueOf(params.get("devId")));
        if (dev == null) {
            throw new Failure("DEVICE_NOT_EXIST", "device not exist");
        }
        JSONArray points = new JSONArray();
        for (SchemaBean schema : dev.getSchemaMap().values()) {
            if (schema.getMode().contains(access)) {
                JSONObject point = (JSONObject) JSON.toJSON(schema);
                point.put("id", Integer.parseInt(schema.getId()));
                point.put("schema", JSON.toJSONString(schema));
                points.add(point);
            }
        }
        return points;
    }

    private static JSONObject nearestCity(JSONArray cities, double lon, double lat) {
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < cities.size(); i++) {
            JSONObject city = cities.getJSONObject(i);
            double dLon = (city.getDoubleValue("lon") - lon) * Math.cos(Math.toRadians(lat));
            double dLat = city.getDoubleValue("lat") - lat;
            if (dLon * dLon + dLat * dLat < best) {
                best = dLon * dLon + dLat * dLat;
                nearest = city;
            }
        }
        if (nearest == null) {
            throw new Failure("CITY_NOT_EXIST", "no city");
        }
        return nearest;
    }

    /** Replaces the scene with the same id, or adds it under a new id. */
    private static void saveScene(JSONArray scenes, JSONObject scene) {
        String id = scene.getString("id");
        for (int i = 0; id != null && i < scenes.size(); i++) {
            if (id.equals(scenes.getJSONObject(i).getString("id"))) {
                scenes.set(i, scene);
                return;
            }
        }
        if (id == null || id.isEmpty()) {
            scene.put("id", "scene" + System.nanoTime());
        }
        scenes.add(scene);
    }

    /** Sends each "dpIssue" action's points to its device; online devices report back on the bus. */
    private static void executeScene(HomeStandIn home, String sceneId) {
        JSONArray scenes = HomeStandIn.array(home.data, "scenes");
        for (int i = 0; i < scenes.size(); i++) {
            JSONObject scene = scenes.getJSONObject(i);
            if (sceneId.equals(scene.getString("id"))) {
                JSONArray actions = HomeStandIn.array(scene, "actions");
                for (int j = 0; j < actions.size(); j++) {
                    JSONObject action = actions.getJSONObject(j);
                    if ("dpIssue".equals(action.getString("actionExecutor"))) {
                        home.publishDps(action.getString("entityId"), action.getJSONObject("executorProperty"), null);
                    }
                }
                return;
            }
        }
        throw new Failure("SCENE_NOT_EXIST", "scene not exist");
    }
}
