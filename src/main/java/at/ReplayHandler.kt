package at

/** Receives the recorded sessions of [sr.SessionReplay]; this build records nothing and sends nothing. */
class ReplayHandler
