/*
 * Lets Room keep fields of these model types in single database columns and read them back. Each
 * to... method turns a stored value back into an object, and each from... method turns an object
 * into the stored value, so a type works as a column only if it has both halves. Objects and lists
 * are kept as JSON text, written through EmptyGsonHolder.gson or the toJson extension and read
 * through EmptyGsonHolder.gson. DateTime is kept as a Long of epoch milliseconds and TripState as
 * its toString text. A null value on either side comes back as null.
 */
package app.dao

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import us.cylevik.client.data.Account
import us.cylevik.client.data.BillingDetails
import us.cylevik.client.data.BoosterSeatRequirements
import us.cylevik.client.data.CouponRedemption
import us.cylevik.client.data.Driver
import us.cylevik.client.data.DriverQualification
import us.cylevik.client.data.DropoffProcedure
import us.cylevik.client.data.Leg
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.PickupProcedure
import us.cylevik.client.data.RouteSummary
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripStatsReponse
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.Waypoint
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.client.response.DriverEarningsInfo
import us.cylevik.client.response.RegulatoryComplianceResponse
import us.cylevik.client.response.marketplace.RideTag
import app.extensions.toJson

/**
 * Holds no state of its own, so each method depends only on its argument and the shared Gson
 * instance in EmptyGsonHolder.
 */
class JsonConverter {

  @TypeConverter
  fun toAccount(inputJson: String?): Account? {
    // A null column means the field was null when written, and returning early means Gson is never
    // asked to parse it.
    inputJson ?: return null
    // A Class is enough because the target has no type parameters. The list converters below need
    // a TypeToken instead.
    return EmptyGsonHolder.gson.fromJson<Account>(inputJson, Account::class.java)
  }

  @TypeConverter
  fun toBillingDetails(elementJson: String?): BillingDetails? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<BillingDetails>(elementJson, BillingDetails::class.java)
  }

  @TypeConverter
  fun toBoosterSeatRequirements(elementJson: String?): BoosterSeatRequirements? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<BoosterSeatRequirements>(elementJson, BoosterSeatRequirements::class.java)
  }

  @TypeConverter
  fun toCouponRedemption(couponJson: String?): CouponRedemption? {
    couponJson ?: return null
    return EmptyGsonHolder.gson.fromJson<CouponRedemption>(couponJson, CouponRedemption::class.java)
  }

  /**
   * Joda builds the DateTime from epoch milliseconds in the default time zone. So 0 reads back as
   * the instant 1970-01-01T00:00Z, shown in the device zone, because fromDateTime stores no zone.
   */
  @TypeConverter
  fun toDateTime(instant: Long?): DateTime? {
    return instant?.let { DateTime(it) }
  }

  @TypeConverter
  fun toDriverEarningsInfoList(json: String?): List<DriverEarningsInfo>? {
    return json?.let {
      // The anonymous TypeToken subclass keeps the element type at run time. With a raw List type,
      // Gson would fill the list with its own generic maps instead of DriverEarningsInfo objects.
      EmptyGsonHolder.gson.fromJson<List<DriverEarningsInfo>>(
        it,
        object : TypeToken<List<DriverEarningsInfo>>() {}.type
      )
    }
  }

  @TypeConverter
  fun toDropoffProcedure(elementJson: String?): DropoffProcedure? {
    elementJson ?: return null
    // A TypeToken of a non-generic type resolves to the same Type as DropoffProcedure::class.java,
    // so this reads the same way as the Class form used elsewhere.
    return EmptyGsonHolder.gson.fromJson<DropoffProcedure>(elementJson, object: TypeToken<DropoffProcedure>(){}.type)
  }

  @TypeConverter
  fun toLegList(elementJson: String?): List<Leg>? {
    elementJson ?: return null
    // An empty list written by fromLegList as [] reads back as an empty list, not null. Only a
    // null column gives null.
    return EmptyGsonHolder.gson.fromJson<List<Leg>>(elementJson, object: TypeToken<List<Leg>>(){}.type)
  }

  @TypeConverter
  fun toPickupProcedure(elementJson: String?): PickupProcedure? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<PickupProcedure>(elementJson, object: TypeToken<PickupProcedure>(){}.type)
  }

  @TypeConverter
  fun toDriverQualificationList(elementJson: String?): List<DriverQualification>? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<List<DriverQualification>>(elementJson, object: TypeToken<List<DriverQualification>>(){}.type)
  }

  @TypeConverter
  fun toRideTagList(elementJson: String?): List<RideTag>? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<List<RideTag>>(elementJson, object: TypeToken<List<RideTag>>(){}.type)
  }

  @TypeConverter
  fun toRouteSummary(elementJson: String?): RouteSummary? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<RouteSummary>(elementJson, object: TypeToken<RouteSummary>(){}.type)
  }

  /**
   * ArrayList is named in the TypeToken, so the result comes back as that concrete class, matching
   * what fromStringArrayList accepts.
   */
  @TypeConverter
  fun toStringArrayList(json: String?): ArrayList<String>? {
    return json?.let {
      EmptyGsonHolder.gson.fromJson<ArrayList<String>>(
        it,
        object : TypeToken<ArrayList<String>>() {}.type
      )
    }
  }

  @TypeConverter
  fun toWaypointList(elementJson: String?): List<Waypoint>? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<List<Waypoint>>(elementJson, object: TypeToken<List<Waypoint>>(){}.type)
  }

  @TypeConverter
  fun toRegulatoryComplianceResponse(json: String?): RegulatoryComplianceResponse? {
    json ?: return null
    return EmptyGsonHolder.gson.fromJson<RegulatoryComplianceResponse>(json, object: TypeToken<RegulatoryComplianceResponse>(){}.type)
  }

  @TypeConverter
  fun toDriver(elementJson: String?): Driver? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<Driver>(elementJson, Driver::class.java)
  }

  @TypeConverter
  fun toOrganizer(orgJson: String?): Organizer? {
    orgJson ?: return null
    return EmptyGsonHolder.gson.fromJson<Organizer>(orgJson, Organizer::class.java)
  }

  @TypeConverter
  fun toTripTemplateAttributes(attributeJson: String?): TripTemplateAttributes? {
    attributeJson ?: return null
    return EmptyGsonHolder.gson.fromJson<TripTemplateAttributes>(attributeJson, TripTemplateAttributes::class.java)
  }

  @TypeConverter
  fun toTripStats(elementJson: String?): TripStatsReponse? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<TripStatsReponse>(elementJson, TripStatsReponse::class.java)
  }

    /**
     * Reading works only if TripState.fromString accepts the text that fromTripState stores from
     * toString. Changing either side changes what existing rows parse to.
     */
    @TypeConverter
  fun toTripState(state: String?): TripState? {
    return state?.let { TripState.fromString(it) }
  }

  @TypeConverter
  fun toTripTemplate(elementJson: String?): TripTemplate? {
    elementJson ?: return null
    return EmptyGsonHolder.gson.fromJson<TripTemplate>(elementJson, TripTemplate::class.java)
  }

  /**
   * toAccount reads with the same EmptyGsonHolder.gson instance, so both directions share its
   * settings.
   */
  @TypeConverter
  fun fromAccount(account: Account?): String? {
    return account?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromBillingDetails(details: BillingDetails?): String? {
    return details?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromBoosterSeatRequirements(requirements: BoosterSeatRequirements?): String? {
    return requirements?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  /**
   * Writes with the toJson extension while toRegulatoryComplianceResponse reads with
   * EmptyGsonHolder.gson. A round trip depends on both agreeing on the JSON shape; the same holds
   * for the other converters that use toJson.
   */
  @TypeConverter
  fun fromRegulatoryComplianceResponse(input: RegulatoryComplianceResponse?): String? {
    return input?.toJson()
  }

  @TypeConverter
  fun fromCouponRedemption(coupon: CouponRedemption?): String? {
    return coupon?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  /**
   * Only the instant is kept. For example, a DateTime at 1970-01-01T00:00:01Z stores 1000,
   * whatever its zone.
   */
  @TypeConverter
  fun fromDateTime(date: DateTime?): Long? {
    return date?.millis
  }

  @TypeConverter
  fun fromDriver(driver: Driver?): String? {
    return driver?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromDriverEarningsInfoList(info: List<DriverEarningsInfo>?): String? {
    return info?.toJson()
  }

  @TypeConverter
  fun fromDropoffProcedure(summary: DropoffProcedure?): String? {
    return summary?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromLegList(legs: List<Leg>?): String? {
    return legs?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromOrganizer(organizer: Organizer?): String? {
    return organizer?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromPickupProcedure(summary: PickupProcedure?): String? {
    return summary?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromDriverQualificationList(qualifications: List<DriverQualification>?): String? {
    return qualifications?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromRideTagList(tags: List<RideTag>?): String? {
    return tags?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromRouteSummary(summary: RouteSummary?): String? {
    return summary?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromStringArrayList(input: ArrayList<String>?): String? {
    return input?.let { it.toJson() }
  }

  @TypeConverter
  fun fromTripTemplateAttributes(attributes: TripTemplateAttributes?): String? {
    return attributes?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromTripStats(stat: TripStatsReponse?): String? {
    return stat?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromTripState(state: TripState?): String? {
    return state?.toString()
  }

  @TypeConverter
  fun fromTripTemplate(template: TripTemplate?): String? {
    return template?.let { EmptyGsonHolder.gson.toJson(it) }
  }

  @TypeConverter
  fun fromWaypointList(waypoints: List<Waypoint>?): String? {
    return waypoints?.let { EmptyGsonHolder.gson.toJson(it) }
  }


}
