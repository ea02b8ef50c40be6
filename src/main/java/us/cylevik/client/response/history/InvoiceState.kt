/*
 * Lists the invoice states; the Gson annotation c_2 maps the JSON strings "paid", "new" and
 * "submitted" to these constants.
 */
package us.cylevik.client.response.history

import com.google.gson.annotations.SerializedName as c_2

enum class InvoiceState {
    @c_2("paid")
    PAID,

    @c_2("new")
    NEW,

    @c_2("submitted")
    SUBMITTED,
}
