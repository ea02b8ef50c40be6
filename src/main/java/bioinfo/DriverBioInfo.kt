package bioinfo

/** What the driver bio screen shows: photo, name, vehicle line and bio text. */
class DriverBioInfo(
    val imageUrl: String?,
    val name: String?,
    val vehicle: String?,
    val body: String
)
