package au.org.ala.biocollect

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DateUtils {
    static final DateTimeFormatter DISPLAY_FORMAT = DateTimeFormatter.ofPattern('dd-MM-yyyy')

    /** Turns an ISO date-time such as 2024-03-05T00:00:00Z into 05-03-2024; null or empty gives "". */
    static String isoToDisplayFormat(String isoDate) {
        isoDate ? DISPLAY_FORMAT.format(ZonedDateTime.parse(isoDate)) : ''
    }
}
