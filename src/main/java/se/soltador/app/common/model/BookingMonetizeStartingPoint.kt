/*
 * Models the screen or context a booking flow was started from, so the value can be passed between
 * Android components as a Parcelable. Each stateless variant is a data object that writes one
 * placeholder int, and its creator reads that int and returns the same singleton, so equality and
 * `is` checks still hold after unparceling. The two search variants write only their keyword
 * string and rebuild a new instance from it. No variant writes a tag for its own type, so the
 * reader must already know the concrete class; Parcel.writeParcelable supplies this by writing the
 * class name before the object data.
 */
package se.soltador.app.common.model

import android.os.Parcel
import android.os.Parcelable

sealed interface BookingMonetizeStartingPoint : Parcelable {
	/**
	 * Non-null only for SearchResult and DealsSearchResult; every object variant returns null.
	 */
	val searchKeyword: String?

	data object HomeRecentlyViewed : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		// Returns 0 because no variant writes file descriptors.
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			// The value 1 carries no meaning and the object has no state. The matching
			// createFromParcel reads it back so the parcel position stays aligned with what was
			// written.
			dest.writeInt(1)
		}

		// Gives a readable name, for example "HomeRecentlyViewed", instead of the default form
		// that includes the hash.
		override fun toString(): String = HomeRecentlyViewed::class.java.simpleName
		// @JvmField on a property of an object makes CREATOR a static field, which the Parcelable
		// framework looks up by reflection.
		@JvmField
		val CREATOR = object : Parcelable.Creator<HomeRecentlyViewed> {
			override fun createFromParcel(parcel: Parcel): HomeRecentlyViewed {
				// Discards the placeholder int and hands back the singleton rather than a new
				// instance.
				parcel.readInt()
				return HomeRecentlyViewed
			}

			// Parcelable.Creator requires an array of the requested size, so it is filled with
			// nulls.
			override fun newArray(size: Int): Array<HomeRecentlyViewed?> = arrayOfNulls(size)
		}
	}

	/**
	 * Holds the keyword the user searched, and it is always non-null.
	 */
	data class SearchResult(
		override val searchKeyword: String,
	) : BookingMonetizeStartingPoint {
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			// The parcel layout is this single string, and createFromParcel must read it back at
			// the same position.
			dest.writeString(searchKeyword)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<SearchResult> {
				override fun createFromParcel(parcel: Parcel): SearchResult {
					// `!!` throws NullPointerException if a null string is read here, so a parcel
					// that was written with a null keyword cannot be restored.
					return SearchResult(searchKeyword = parcel.readString()!!)
				}

				override fun newArray(size: Int): Array<SearchResult?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * Uses the same one-string layout as SearchResult. Only the creator chosen on read decides
	 * which of the two types comes back.
	 */
	data class DealsSearchResult(
		override val searchKeyword: String,
	) : BookingMonetizeStartingPoint {
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(searchKeyword)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<DealsSearchResult> {
				override fun createFromParcel(parcel: Parcel): DealsSearchResult {
					// Like SearchResult, this throws if the string read back is null.
					return DealsSearchResult(searchKeyword = parcel.readString()!!)
				}

				override fun newArray(size: Int): Array<DealsSearchResult?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * Another stateless variant that uses the same single-int layout as HomeRecentlyViewed.
	 */
	data object MyWellnessCards : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = MyWellnessCards::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<MyWellnessCards> {
			override fun createFromParcel(parcel: Parcel): MyWellnessCards {
				// Read and discard the int, which must match the single write in writeToParcel.
				parcel.readInt()
				return MyWellnessCards
			}

			override fun newArray(size: Int): Array<MyWellnessCards?> = arrayOfNulls(size)
		}
	}

	data object MyGiftCards : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = MyGiftCards::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<MyGiftCards> {
			override fun createFromParcel(parcel: Parcel): MyGiftCards {
				parcel.readInt()
				return MyGiftCards
			}

			override fun newArray(size: Int): Array<MyGiftCards?> = arrayOfNulls(size)
		}
	}

	/**
	 * Stateless variant; if it ever gains fields, both writeToParcel and createFromParcel must
	 * change together.
	 */
	data object MyBundles : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = MyBundles::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<MyBundles> {
			override fun createFromParcel(parcel: Parcel): MyBundles {
				parcel.readInt()
				return MyBundles
			}

			override fun newArray(size: Int): Array<MyBundles?> = arrayOfNulls(size)
		}
	}

	/**
	 * Stateless variant that uses the one-int layout.
	 */
	data object BookingCheckout : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = BookingCheckout::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<BookingCheckout> {
			override fun createFromParcel(parcel: Parcel): BookingCheckout {
				parcel.readInt()
				return BookingCheckout
			}

			override fun newArray(size: Int): Array<BookingCheckout?> = arrayOfNulls(size)
		}
	}

	/**
	 * Stateless variant; the singleton identity survives a parcel round trip.
	 */
	data object Favorites : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = Favorites::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<Favorites> {
			override fun createFromParcel(parcel: Parcel): Favorites {
				parcel.readInt()
				return Favorites
			}

			override fun newArray(size: Int): Array<Favorites?> = arrayOfNulls(size)
		}
	}

	data object CompanyDetails : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = CompanyDetails::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<CompanyDetails> {
			override fun createFromParcel(parcel: Parcel): CompanyDetails {
				parcel.readInt()
				return CompanyDetails
			}

			override fun newArray(size: Int): Array<CompanyDetails?> = arrayOfNulls(size)
		}
	}

	/**
	 * Stateless variant that uses the placeholder int layout.
	 */
	data object Waitlist : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = Waitlist::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<Waitlist> {
			override fun createFromParcel(parcel: Parcel): Waitlist {
				parcel.readInt()
				return Waitlist
			}

			override fun newArray(size: Int): Array<Waitlist?> = arrayOfNulls(size)
		}
	}

	data object Recommendations : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = Recommendations::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<Recommendations> {
			override fun createFromParcel(parcel: Parcel): Recommendations {
				parcel.readInt()
				return Recommendations
			}

			override fun newArray(size: Int): Array<Recommendations?> = arrayOfNulls(size)
		}
	}

	/**
	 * Last stateless variant, using the same placeholder-int round trip as the others.
	 */
	data object PreviousBooking : BookingMonetizeStartingPoint {
		override val searchKeyword: String? = null
		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		override fun toString(): String = PreviousBooking::class.java.simpleName
		@JvmField
		val CREATOR = object : Parcelable.Creator<PreviousBooking> {
			override fun createFromParcel(parcel: Parcel): PreviousBooking {
				parcel.readInt()
				return PreviousBooking
			}

			override fun newArray(size: Int): Array<PreviousBooking?> = arrayOfNulls(size)
		}
	}
}
