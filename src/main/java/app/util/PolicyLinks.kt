/*
 * Each public function resolves a URL string resource and opens it with an ACTION_VIEW intent.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draranix.classicsmusic.R

/**
 * Opens each policy page in a browser.
 */
object PolicyLinks {
    private fun open(context: Context, urlRes: Int) {
        // No exception is caught here: if no app can open the link, startActivity throws
        // ActivityNotFoundException to the caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlRes))))
    }

    fun openAppPolicy(context: Context) = open(context, R.string.url_app_policy)

    fun openGooglePolicy(context: Context) = open(context, R.string.url_google_policy)

    fun openYoutubePolicy(context: Context) = open(context, R.string.url_youtube_policy)

    fun openDisclaimer(context: Context) = open(context, R.string.url_disclaimer)
}
