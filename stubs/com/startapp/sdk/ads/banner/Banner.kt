// Stand-in for the StartApp SDK's banner, a service that is not rebuilt here: shows once the SDK has an app id.
package com.startapp.sdk.ads.banner

import android.content.Context
import app.stub.StubBanner

class Banner(context: Context) : StubBanner(context, 0xFFEF6C00.toInt())
