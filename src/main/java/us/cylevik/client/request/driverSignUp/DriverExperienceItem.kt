/*
 * One experience entry: the two year counts are plain Ints and only description may be null.
 */
package us.cylevik.client.request.driverSignUp

class DriverExperienceItem(
    val type: ApiExperienceType,
    val experienceYears: Int,
    val directChildExperienceYears: Int,
    val description: String?
)
