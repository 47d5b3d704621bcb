/*
 * Reads typed values from an Android Cursor by column name and turns failures into fallback values
 * instead of exceptions. Each reader finds the column with getColumnIndexOrThrow, checks the
 * stored SQLite type, and either converts it or throws inside its own try. The catch passes the
 * throwable to AppLogger.d and returns false, 0.0, Money.ZERO or null. Date columns go through
 * parseDateTime, which keeps only the day. Image columns are Base64-decoded into a bitmap that is
 * handed to an ImagesRepository. No reader moves the cursor, so the caller must position it on a
 * row first.
 */
package app.database

import android.database.Cursor
import android.database.Cursor.FIELD_TYPE_BLOB
import android.database.Cursor.FIELD_TYPE_FLOAT
import android.database.Cursor.FIELD_TYPE_INTEGER
import android.database.Cursor.FIELD_TYPE_NULL
import android.database.Cursor.FIELD_TYPE_STRING
import android.graphics.BitmapFactory
import android.util.Base64
import app.di.roundToDecimals
import data.dao.ImagesRepository
import app.logging.AppLogger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import saldo.utils.entities.Money
import kotlin.math.roundToLong

class CursorReader {
    companion object {

        /**
         * Parses value with the Joda pattern, then zeroes seconds, minutes, hours and millis, so
         * only the calendar day is left. The LocalDateTime step reads that midnight in the default
         * zone and re-stamps it as UTC, so a value at 14:30:12.345 becomes 00:00:00.000 UTC of the
         * same day. Input that does not match the pattern makes parse throw; this is logged and
         * gives null, so a caller can try another pattern.
         */
        fun parseDateTime(value: String, format: String): DateTime? {
            return try {
                val fmt = DateTimeFormat.forPattern(format)
                var dateTime: DateTime = DateTime.parse(value, fmt)
                dateTime = dateTime.withMillis(
                    dateTime.getChronology().secondOfMinute()
                        .set(dateTime.getMillis(), 0)
                )
                dateTime =
                    dateTime.withMillis(dateTime.getChronology().minuteOfHour().set(dateTime.getMillis(), 0))
                dateTime = dateTime.withMillis(dateTime.getChronology().hourOfDay().set(dateTime.getMillis(), 0))
                dateTime = dateTime.withMillis(
                    dateTime.getChronology().millisOfSecond()
                        .set(dateTime.getMillis(), 0)
                )
                LocalDateTime(dateTime.getMillis()).toDateTime(DateTimeZone.UTC)
            } catch (e: Throwable) {
                AppLogger.d(e)
                null
            }
        }

        /**
         * Only an INTEGER equal to 1 is true. Zero, any other integer and NULL are false, and any
         * other stored type or a missing column is logged and also gives false.
         */
        fun Cursor.getBoolean(name: String): Boolean {
            var res = false
            try {
                val columnIndex: Int = getColumnIndexOrThrow(name)
                when (val type = getType(columnIndex)) {
                    FIELD_TYPE_NULL -> return false
                    FIELD_TYPE_INTEGER -> return if (getInt(columnIndex) == 1) true else false
                    FIELD_TYPE_FLOAT -> throw RuntimeException("Type $type for field $name is NOT supported")
                    FIELD_TYPE_STRING -> throw RuntimeException("Type $type for field $name is NOT supported")
                    FIELD_TYPE_BLOB -> throw RuntimeException("Type $type for field $name is NOT supported")
                    else -> throw RuntimeException("Type $type for field $name is NOT supported")
                }
            } catch (t: Throwable) {
                AppLogger.d(t)
            }
            return res
        }

        /**
         * A NULL column gives null without logging. Text is parsed first with the millisecond
         * pattern and then without it, so both the ".SSS" and the plain-seconds forms give the
         * same midnight-UTC day. A missing column, a BLOB or a failed read is logged and gives
         * null.
         */
        fun Cursor.getDateTime(name: String): DateTime? {
            var res: String? = null
            try {
                res = when (getType(getColumnIndexOrThrow(name))) {
                    FIELD_TYPE_NULL -> return null
                    else -> {
                        val columnIndex: Int = getColumnIndexOrThrow(name)
                        when (val type = getType(columnIndex)) {
                            FIELD_TYPE_INTEGER -> {
                                getInt(columnIndex)
                            }
                            FIELD_TYPE_FLOAT -> {
                                getFloat(columnIndex)
                            }
                            FIELD_TYPE_STRING -> {
                                getString(columnIndex)
                            }
                            FIELD_TYPE_NULL -> {
                                throw RuntimeException("Field $name is null")
                            }
                            FIELD_TYPE_BLOB -> {
                                throw RuntimeException(
                                    "Type $type for field $name is NOT supported"
                                )
                            }
                            else -> {
                                throw RuntimeException(
                                    "Type $type for field $name is NOT supported"
                                )
                            }
                        } as String?
                    }
                }
            } catch (t: Throwable) {
                AppLogger.d(t)
                res = null
            }
            res ?: return null
            return parseDateTime(res, "yyyy-MM-dd HH:mm:ss.SSS")
                ?: parseDateTime(res, "yyyy-MM-dd HH:mm:ss")
        }

        /**
         * INTEGER and FLOAT columns both pass through roundToDecimals(2). NULL, text, BLOB or a
         * missing column is logged and gives 0.0, so a stored NULL cannot be told apart from zero.
         */
        fun Cursor.getDouble(name: String): Double {
            return try {
                val columnIndex: Int = getColumnIndexOrThrow(name)
                when (val type = getType(columnIndex)) {
                    FIELD_TYPE_NULL -> throw RuntimeException("Field $name is null")
                    FIELD_TYPE_INTEGER -> getInt(columnIndex).toDouble().roundToDecimals(2)
                    FIELD_TYPE_FLOAT -> getDouble(columnIndex).roundToDecimals(2)
                    else -> throw RuntimeException("Type $type for field $name is NOT supported")
                }
            } catch (t: Throwable) {
                AppLogger.d(t)
                0.0
            }
        }

        /**
         * Reads Base64 text, decodes it to a bitmap and stores it through imagesRepository.
         * Returns the id from saveBitmap, or null when the column is NULL, unreadable or
         * processing fails.
         */
        fun Cursor.getDecodedImage(
            name: String,
            type: ImagesRepository.ImageType,
            imagesRepository: ImagesRepository
        ): String? {
            var image: String? = null

            // get image Base64 as string
            try {
                when (getType(getColumnIndexOrThrow(name))) {
                    FIELD_TYPE_NULL -> return null
                    else -> {
                        val columnIndex: Int = getColumnIndexOrThrow(name)
                        image = when (val fieldType = getType(columnIndex)) {
                            FIELD_TYPE_INTEGER -> getInt(columnIndex)
                            FIELD_TYPE_FLOAT -> getFloat(columnIndex)
                            FIELD_TYPE_STRING -> getString(columnIndex)
                            FIELD_TYPE_NULL -> throw RuntimeException("Field $name is null")
                            else -> throw RuntimeException("Type $fieldType for field $name is NOT supported")
                        } as String?
                    }
                }
            } catch (t: Throwable) {
                AppLogger.d(t)
            }
            // A failure in the read step leaves image null, so the method stops here and the
            // decoder is never reached.
            image ?: return null

            // store decoded image
            try {
                // Base64.decode throws IllegalArgumentException on malformed input. That
                // exception, and any from BitmapFactory or saveBitmap, is caught below, so the
                // method returns null instead of an id.
                val decodedString: ByteArray = Base64.decode(image, Base64.DEFAULT)
                val decodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                return imagesRepository.saveBitmap(decodedImage, type)
            } catch (t: Throwable) {
                AppLogger.d(t)
            }
            return null
        }

        /**
         * Unlike getDouble, NULL, text and BLOB columns fall to 0.0 without logging. Only a
         * missing column or a failed read is logged and gives Money.ZERO.
         */
        fun Cursor.getMoney(name: String): Money {
            return try {
                val columnIndex: Int = getColumnIndexOrThrow(name)
                var value: Double = when (getType(columnIndex)) {
                    FIELD_TYPE_INTEGER -> {
                        getInt(columnIndex).toDouble().roundToDecimals(2)
                    }
                    FIELD_TYPE_FLOAT -> {
                        getDouble(columnIndex).roundToDecimals(2)
                    }
                    else -> {
                        0.0
                    }
                }
                // Money is built from whole hundredths. The value is scaled by 100 and rounded to
                // the nearest Long, so 12.34, whose product with 100 may land just off 1234 in
                // binary floating point, still becomes 1234.
                Money((value * 100).roundToLong())
            } catch (t: Throwable) {
                AppLogger.d(t)
                Money.ZERO
            }
        }

        /**
         * The text of a column; NULL, a missing column or a value that is not text gives null.
         */
        fun Cursor.readString(name: String): String? = getOrNull<String>(name)

        /**
         * An INTEGER column read with getInt. NULL, text, floating-point and BLOB values, and a
         * missing column, all give null.
         */
        fun Cursor.readInt(name: String): Int? = getOrNull<Int>(name)

        /**
         * The value of a column as T (String, Int, Long or Double); NULL, a missing column or
         * another stored type is logged and gives null.
         */
        inline fun <reified T> Cursor.getOrNull(name: String): T? {
            return try {
                val index = getColumnIndexOrThrow(name)
                when {
                    // isNull is checked before the type, so a NULL column returns null directly
                    // and nothing reaches the logger.
                    isNull(index) -> null
                    T::class == String::class && getType(index) == FIELD_TYPE_STRING -> getString(index) as T
                    T::class == Int::class && getType(index) == FIELD_TYPE_INTEGER -> getInt(index) as T
                    T::class == Long::class && getType(index) == FIELD_TYPE_INTEGER -> getLong(index) as T
                    // Double accepts both INTEGER and FLOAT storage because only text and BLOB are
                    // excluded, while Int and Long accept INTEGER alone.
                    T::class == Double::class && getType(index) != FIELD_TYPE_STRING && getType(index) != FIELD_TYPE_BLOB -> getDouble(index) as T
                    else -> throw RuntimeException("Type ${getType(index)} for field $name is NOT supported")
                }
            } catch (t: Throwable) {
                AppLogger.d(t)
                null
            }
        }
    }
}
