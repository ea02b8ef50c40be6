package app.rides

/** Whether a ride's stop picks riders up or drops them off. */
enum class StopType { PICK_UP, DROP_OFF }
