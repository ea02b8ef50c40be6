package listeners2

/** Listens for a retry on an error view. */
interface RetryListener
