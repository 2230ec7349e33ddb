// Stand-in for DSBridge (wendu.dsbridge): not served by the registry (a JitPack-only library). Only the
// interface the app's JavaScript API methods answer through.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
