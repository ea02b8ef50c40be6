/*
 * No-show choices: authorizer roles and reason types, each an optional OptionResponse list.
 */
package us.cylevik.client.response.settings

class NoShowOptions(val authorizerRoles: List<OptionResponse>?, val reasonTypes: List<OptionResponse>?)
