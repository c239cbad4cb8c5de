/*
 * An OkHttp interceptor that repeats a failing call in place.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Tries a call up to maxTries times while it fails with an I/O error. */
class RetryInterceptor(private val maxTries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var tries = 1
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // With maxTries 3, failures on tries 1 and 2 retry and the third is rethrown;
                // exceptions other than IOException pass straight through.
                if (tries++ >= maxTries) throw e
            }
        }
    }
}
