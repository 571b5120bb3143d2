/*
 * Holds one form's display and rating settings as an immutable, parcelable value whose fields are
 * all nullable and default to null, so partial data still builds. A form can nest another through
 * extra_form. The check methods turn flag fields into booleans, treating null as off.
 */
package io.valvonia.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parcel writing and reading from the constructor properties, so each nested
 * type, Form included, must be one it can write.
 */
@Parcelize
data class Form(
    val id: Long? = null,
    val alignment: String? = null,
    val title: String? = null,
    val question: String? = null,
    val button_text: String? = null,
    val comment_placeholder: String? = null,
    val comment_placeholder_5_star: String? = null,
    val debug_message: String? = null,
    val fineprint: String? = null,
    val form_format: FormFormat? = null,
    val image_file_url: String? = null,
    val instruction: String? = null,
    val instruction_5_star: String? = null,
    val instrusive_style: Int? = null,
    val ios_store_app_id: Int? = null,
    val log: String? = null,
    val options: List<Option>? = null,
    val options_multiselect: Boolean? = null,
    val package_id: String? = null,
    val package_id_alt: String? = null,
    val rating_max: Int? = null,
    val rating_min: Int? = null,
    val secondary_question: String? = null,
    val secondary_question_5_star: String? = null,
    val show_rating_number: Int? = null,
    val show_rating_star: Int? = null,
    val read_only_rating: Int? = null,
    val show_comment: Boolean? = null,
    val comment_mandatory: Int? = null,
    val theme: Theme? = null,
    val theme_id: Int? = null,
    val timestamp: Int? = null,
    val type: String? = null,
    val url: String? = null,
    val auto_submit: List<Int>? = null,
    val scale_label_left: String? = null,
    val scale_label_right: String? = null,
    val preload_images: List<String>? = null,
    val extra_form: Form? = null,
    val auto_store_review: Boolean? = null,
    val android_review_url: String? = null,

    val fonts: List<Font>? = null
) : Parcelable {

    fun checkIntrusiveStyle(): Boolean {
       // Only exactly 1 counts as on; null, 0 or 2 all return false.
       return instrusive_style != null && instrusive_style == 1
    }

    fun checkIfLeftAlignment(): Boolean {
        // Exact, case-sensitive match, so "Left" or null returns false.
        return alignment =="left"
    }
    fun checkShouldShowRatingStar(): Boolean {
        // Same rule as the intrusive check: only 1 shows stars.
        return show_rating_star !=null && show_rating_star==1
    }
    fun checkShouldShowRatingNumber(): Boolean {
        // Independent of the star flag, so both or neither may show.
        return show_rating_number !=null && show_rating_number==1
    }

    // Comparing to true makes null count as false.
    fun checkNeedAutoLaunchStoreReview(): Boolean {
        return auto_store_review == true
    }
}
