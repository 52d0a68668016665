// Stand-in for the DSBridge library's DWebView: JavaScript objects by namespace, and the page's calls of their methods.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * The page calls "namespace.method" (a name without a dot is in namespace "") with its argument: the object's
     * @JavascriptInterface method (Object, CompletionHandler) runs with the page's answer handler, whose complete(..)
     * receives the method's answer, now or later. Returns false when the page names no such object or method.
     */
    public boolean callFromPage(String name, Object arg, CompletionHandler<String> answer) {
        int dot = name.lastIndexOf('.');
        Object object = javascriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
        if (object == null) {
            return false;
        }
        Method method;
        try {
            method = object.getClass().getMethod(name.substring(dot + 1), Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
        if (!method.isAnnotationPresent(JavascriptInterface.class)) {
            return false;
        }
        try {
            method.setAccessible(true);
            method.invoke(object, arg, answer);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        return true;
    }
}
