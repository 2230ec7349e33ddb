// Stand-in for the Meizu push SDK (com.meizu.cloud): not served by the registry (push-internal refused);
// these status types only appear as parameters of NIM's MeiZuPushReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
