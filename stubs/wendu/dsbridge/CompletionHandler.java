// Stand-in for the DSBridge library's CompletionHandler: hands a JavaScript-bridge method's answer back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();
}
