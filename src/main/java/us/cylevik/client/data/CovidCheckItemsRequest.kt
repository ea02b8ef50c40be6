/*
 * Groups CovidCheckItemRequest entries into one request, keeping the list passed in.
 */
package us.cylevik.client.data

class CovidCheckItemsRequest(covidHealthCheckItems: List<CovidCheckItemRequest>) : ClientObject() {
    val covidHealthCheckItems: List<CovidCheckItemRequest>

    init {
        this.covidHealthCheckItems = covidHealthCheckItems
    }
}
