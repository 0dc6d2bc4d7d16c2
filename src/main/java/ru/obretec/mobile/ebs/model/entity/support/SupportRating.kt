package ru.obretec.mobile.ebs.model.entity.support

/**
 * A user's mark for the support employee who helped them.
 */
data class SupportRating(val employeeId: Int, val rating: SupportRatingType)

/**
 * The stars a user can give, one to five.
 */
enum class SupportRatingType(val value: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    companion object {
        /**
         * The type of a whole number of stars as a rating bar gives it; anything else (no stars, a
         * half star) has none.
         */
        fun fromValue(stars: Float): SupportRatingType? = values().firstOrNull { it.value.toFloat() == stars }
    }
}
