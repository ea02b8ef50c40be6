/*
 * A plain holder of the two boolean groups; nothing here derives them from a birthday.
 */
package profile

/** The seat toggles a birthday sets: the front seat (ageRestriction) and the booster seat (flags: male = toggle enabled, age = on). */
class BirthdayChange(val ageRestriction: AgeRestriction, val flags: Flags) {
    class AgeRestriction(val restricted: Boolean)
    class Flags(val male: Boolean, val age: Boolean)
}
