// Stand-in for the vendor SDK's mesh group bean: id, name and time.
package com.tuya.smart.sdk.bean;

public class BlueMeshGroupBean {
    private long id;
    private String name;
    private long time;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
