// Stand-in for the WeChat SDK's API handle (the old libammsdk, not served by any registry): the type the
// app passes around; the app calls none of its members.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
