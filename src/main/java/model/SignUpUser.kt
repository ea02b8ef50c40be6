/*
 * Every field starts as an empty string, can never be null, and can be reassigned.
 */
package model

/** What the sign-up pages collected so far. */
class SignUpUser {
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var phone: String = ""
    var address: String = ""
    var password: String = ""
}
