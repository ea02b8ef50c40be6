/*
 * Resolves an entered code with two network calls run in GlobalScope coroutines: a coupon lookup,
 * and a user update that stores the code as referred-by when the lookup finds nothing redeemable
 * or fails. The callback gets (coupon, null) for a redeemable coupon, (null, referral) once the
 * referred-by code is saved, and (null, null) for every other outcome. Results from the coroutines
 * are posted through mainHandler; only the null-argument checks answer without posting. Exceptions
 * go to the two handler classes, which either retry through setReferralCode or post
 * CallbackPoster.
 */
package promo.referral

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.map.isBlankOrNull
import app.map.toLowerCaseLocale
import app.trip.booking.TripStateHelper
import coupon.ResultCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Organizer
import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.client.response.CouponResponse

// Checks whether an entered code is a redeemable coupon; if it is not,
// tries to save it as the organizer's referred-by code instead.
object PromoCodeController {
    /**
     * Bound to the main looper, so every posted result runs the callback on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun checkPromoCode(referral: String?, context: Context?,
                       callback: ResultCallback) {
        // The let blocks only give the arguments new names; nulls are caught by the check below,
        // which answers at once on the caller's thread.
        referral.let { ref ->
            context.let { ctx ->
                if (ref == null || ctx == null) {
                    callback.onResult(null, null)
                    return
                }

                // The coroutine is not cancelled with any caller, so it keeps the callback until
                // it finishes. Any exception it throws goes to CouponCheckErrorHandler, not to the
                // caller.
                GlobalScope.launch(
                        CouponCheckErrorHandler(ctx, ref, callback)
                ) {
                    // A null api gives a null response, which takes the else branch below and not
                    // the error handler.
                    val response = RestServiceV1.getInstance().api?.getCoupon(ref)
                    val coupon = response?.coupon

                    if (response != null && coupon != null && coupon.isRedeemable) {
                        mainHandler.post { postCouponResult(callback, response) }
                    } else {
                        // If isUserEligible is false, the code is tried as a referred-by code.
                        // Unlike the error path, this branch does not compare it with the user's
                        // own referral code.
                        if (!isUserEligible(ctx)) {
                            setReferralCode(ref, ctx, callback)
                        } else {
                            mainHandler.post { postNoCoupon(callback) }
                        }
                    }
                }
            }
        }
    }

    private fun setReferralCode(referral: String?, context: Context?,
                                callback: ResultCallback) {

        if (context != null && referral != null) {
            // The request is built before the launch, so the coroutine only sends it.
            val referralCodeRequest = UserUpdateRequest.referredByCodeRequest(referral)

            GlobalScope.launch(
                    ReferralErrorHandler(callback)
            ) {
                val referralCodeResponse = RestServiceV1.getInstance().api?.updateUser(
                        referralCodeRequest
                )
                val organizer = referralCodeResponse?.organizer

                // Success needs a non-blank referred-by code in the returned organizer. A null
                // response or organizer makes the whole chain null, which leads to postFailure.
                if (!organizer?.referredByCode?.code.isBlankOrNull()) {
                    mainHandler.post {
                        saveOrganizerAndReport(organizer,
                                context, callback, referral)
                    }
                } else {
                    mainHandler.post { postFailure(callback) }
                }
            }
        } else {
            callback.onResult(null, null)
        }
    }

    private fun saveOrganizerAndReport(organizer: Organizer?, context: Context?,
                                       callback: ResultCallback,
                                       referral: String?) {
        // The organizer is stored before the callback runs, and both happen on the main thread.
        // Code that reacts to the callback therefore reads the updated organizer.
        AppPreferenceStore.setOrganizer(organizer, context)
        callback.onResult(null, referral)
    }

    private fun postFailure(callback: ResultCallback) {
        callback.onResult(null, null)
    }

    private fun postCouponResult(callback: ResultCallback, response: CouponResponse) {
        callback.onResult(response.coupon, null)
    }

    private fun postNoCoupon(callback: ResultCallback) {
        callback.onResult(null, null)
    }

    /**
     * This is false when there is no context; otherwise it depends on what TripStateHelper says
     * about the stored organizer.
     */
    private fun isUserEligible(context: Context?): Boolean {
        context ?: return false
        return TripStateHelper.hasReferralCode(
                AppPreferenceStore.getOrganizer(context))
    }

    /**
     * Returns the user's own code, not a referred-by code; it is null when no organizer is stored.
     */
    private fun readReferralCode(context: Context): String? {
        return AppPreferenceStore.getOrganizer(context)?.referralCode
    }
    
    /**
     * Any failure of the referral update becomes an empty result, posted to the main thread (the
     * callback updates views).
     */
    internal class ReferralErrorHandler(private val callback: ResultCallback)
        : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * This runs on the thread where the exception was thrown. The exception is dropped, and
         * the callback only sees (null, null).
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mainHandler.post(CallbackPoster(callback))
        }
    }

    /**
     * Keeps the same context, code and callback as checkPromoCode, so a failed lookup can still
     * try the code as a referred-by code.
     */
    internal class CouponCheckErrorHandler(
            private val context: Context,
            private val referral: String,
            private val callback: ResultCallback
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // the coupon check failed: try the code as a referred-by code instead
            val referralCode = readReferralCode(this.context)?.toLowerCaseLocale()
            // Example: own code "AbC1" and entered "abc1" are both lower-cased to "abc1" and
            // match, so an empty result is posted.
            if (!isUserEligible(this.context)
                    // the entered code is not the user's own referral code
                    && referral.toLowerCaseLocale() != referralCode) {
                setReferralCode(referral, this.context, callback)
            } else {
                // report an empty result on the main (UI) thread
                mainHandler.post(CallbackPoster(callback))
            }
        }
    }

    /**
     * Both error handlers use this to deliver (null, null) through mainHandler.
     */
    internal class CallbackPoster internal constructor(private val callback: ResultCallback) : Runnable {

        override fun run() {
            callback.onResult(null, null)
        }
    }
}
