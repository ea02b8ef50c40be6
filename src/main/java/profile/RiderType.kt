package profile

/** FULL: the organizer manages the rider; CAREGIVER: the rider is only monitored and most fields are read-only. */
enum class RiderType { FULL, CAREGIVER }
