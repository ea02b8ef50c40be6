package us.cylevik.client.response

/**
 * Stores marketplace config for the driver
 */
class MarketplaceConfig(
    val daysInMarketplaceAtNoon: Int?,
)
