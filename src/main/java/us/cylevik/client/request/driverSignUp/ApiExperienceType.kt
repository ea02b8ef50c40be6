/*
 * Fixed list of experience kinds. Gson maps each constant to and from the readable label in its
 * annotation, so the label, not the Kotlin name, is what the JSON carries.
 */
package us.cylevik.client.request.driverSignUp

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The trailing numbers follow declaration order, so they match ordinal(). Reordering constants
 * changes the ordinals but not the JSON, which uses only the labels.
 */
enum class ApiExperienceType {
    @JsonName("Parent")
    PARENT, // 0

    @JsonName("Foster Parent")
    FOSTER_PARENT, // 1

    /**
     * Labels contain spaces and slashes and must match exactly, including case. Gson reads a
     * string that matches no label as null rather than a constant.
     */
    @JsonName("Nanny/Babysitter")
    NANNY_BABYSITTER, // 2

    @JsonName("Daycare Worker")
    DAYCARE_WORKER, // 3

    @JsonName("Preschool or K-12 Teacher")
    PRESCHOOL_K12_TEACHER, // 4

    @JsonName("Preschool or K-12 Aide")
    PRESCHOOL_K12_AID, // 5

    @JsonName("Student Transportation Driver")
    STUDENT_DRIVER, // 6

    @JsonName("Extracurricular Instructor")
    EXTRACURRICULAR_INSTRUCTOR, // 7

    @JsonName("Camp Counselor")
    CAMP_COUNSELOR, // 8

    @JsonName("CNA/Nurse")
    CNA_NURSE, // 9

    @JsonName("Doctor")
    DOCTOR, // 10

    @JsonName("Paratransit Driver")
    PARATRANSIT_DRIVER, // 11

    @JsonName("Caregiver for Family Member")
    CAREGIVER_FOR_FAMILY, // 12

    @JsonName("Caregiver for Seniors")
    CAREGIVER_FOR_SENIORS, // 13

    @JsonName("Volunteer with Children")
    VOLUNTEER_WITH_CHILDREN, // 14

    @JsonName("Volunteer with Seniors")
    VOLUNTEER_WITH_SENIORS, // 15

    @JsonName("Volunteer with Disabled")
    VOLUNTEER_WITH_DISABLED // 16

}
