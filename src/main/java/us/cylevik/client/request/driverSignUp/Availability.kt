package us.cylevik.client.request.driverSignUp

/**
 * Each flag is one time window; all false means no availability is offered.
 */
class Availability(
    /**
     * Доступен ли водитель на выходных
     */
    val weekends: Boolean,
    /**
     * Доступен ли водитель утром
     */
    val schoolMornings: Boolean,
    /**
     * Доступен ли водитель днем
     */
    val schoolAfternoons: Boolean,
    /**
     * Доступен ли водитель вечером
     */
    val schoolEvenings: Boolean
)
