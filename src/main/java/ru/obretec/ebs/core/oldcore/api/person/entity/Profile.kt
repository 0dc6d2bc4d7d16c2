/*
 * Holds a user profile that Gson fills from snake_case JSON keys. Because the setters are private,
 * other code can read the fields but not change them. fullName and toString build display strings
 * from the name parts.
 */
package ru.obretec.ebs.core.oldcore.api.person.entity

import com.google.gson.annotations.SerializedName

import ru.obretec.ebs.core.oldcore.api.registration.entity.IdpType

class Profile {
    @SerializedName("user_id")
    var userId: String? = null
        private set

    @SerializedName("first_name")
    var firstName: String? = null
        private set

    @SerializedName("last_name")
    var lastName: String? = null
        private set

    @SerializedName("middle_name")
    var middleName: String? = null
        private set

    @SerializedName("complete")
    var isComplete: Boolean = false
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("phone")
    var phone: String? = null
        private set

    /**
     * When the JSON has no idp key, the ESIA value set by the initializer stays.
     */
    @SerializedName("idp")
    var idp = IdpType.ESIA
        private set

    /** First name followed by the last name's initial, e.g. "Name L." */
    val fullName: String
        get() {
            // Examples: Ann and Lee give "Ann L.", Ann with no last name gives "Ann", no first
            // name with Lee gives "L.", and both null give an empty string.
            val name = StringBuilder()
            if (firstName != null) {
                name.append(firstName)
            }
            if (lastName != null && firstName != null) {
                name.append(" ")
            }
            if (lastName != null) {
                // The emptiness check guards first(), which throws on an empty string.
                if (lastName!!.isNotEmpty()) {
                    name.append(lastName!!.first())
                    name.append(".")
                }
            }
            return name.toString()
        }

    /**
     * Null name parts print as the text null, e.g. "Ann null null".
     */
    override fun toString(): String {
        return "$firstName $lastName $middleName"
    }
}
