/*
 * Declares an empty class with no fields or methods.
 */
package us.cylevik.client.response.driverSignUp.documents

class UploadCareDriverDocResponse
