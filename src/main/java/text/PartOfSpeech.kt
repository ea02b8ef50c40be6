package text

/**
 * Three parts of speech, including a present-continuous verb form.
 */
enum class PartOfSpeech {
    VERB,
    NOUN,
    VERB_PRESENT_CONTINUOUS
}
