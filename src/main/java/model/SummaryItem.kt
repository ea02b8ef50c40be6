package model

/** One line of the caregiver flow's closing summary; the rider's code word goes with the line about it. */
class SummaryItem(val description: String, val codeWord: String? = null)
