/*
 * Kinds of help entry; HelpItemAdapter finds the chat row by CHAT.
 */
package help.items

enum class HelpItemType { WEBSITE, CALL_SUPPORT, CHAT }
