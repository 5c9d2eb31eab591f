// Stand-in for the StartApp SDK's banner.
package com.startapp.sdk.ads.banner

import android.content.Context
import app.stub.StubBanner

class Banner(context: Context) : StubBanner(context, 0xFFEF6C00.toInt())
