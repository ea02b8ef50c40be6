package us.cylevik.client.response.driverSignUp.documents

import com.google.gson.annotations.SerializedName as c_2

enum class DocumentStatus {
    /**
     * The c_2 strings are the wire values; the order here has no effect on parsing.
     */
    @c_2("not_uploaded")
    NOT_UPLOADED,//you haven't uploaded anything yet
    @c_2("rejected")
    REJECTED,//we reviewed it but docs were not accepted
    @c_2("in_review")
    IN_REVIEW,//we are reviewing docs
    @c_2("approved")
    APPROVED//docs has been approved and no further action necessary
}
