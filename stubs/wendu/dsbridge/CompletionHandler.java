package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (stubs/), which Maven Central does not serve: in the
 * host app it carries a result back to JavaScript.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
