package app.quote

/** What a booking is priced and finished as: a single trip or a repeating series. */
enum class Quote { TRIP, REPEATING_TRIP }
