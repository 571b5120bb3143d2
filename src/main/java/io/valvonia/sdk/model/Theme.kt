package io.valvonia.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Colours and fonts of a form; every field is optional.
 */
@Parcelize
data class Theme(
    val body_bg_color: String? = null,
    val close_icon_color: String? = null,
    val title_color: String? = null,
    val title_fontsize: Int? = null,
    val title_font: String? = null,
    val question_color: String? = null,
    val question_fontsize: Int? = null,
    val question_font: String? = null,
    val instruction_color: String? = null,
    val instruction_fontsize: Int? = null,
    val instruction_font: String? = null,
    val secondary_question_color: String? = null,
    val secondary_question_fontsize: Int? = null,
    val secondary_question_font: String? = null,
    val fineprint_color: String? = null,
    val fineprint_fontsize: Int? = null,
    val fineprint_font: String? = null,
    val textarea_text_color: String? = null,
    val textarea_fontsize: Int? = null,
    val textarea_font: String? = null,
    val textarea_border_color: String? = null,
    val textarea_focus_border_color: String? = null,
    val textarea_bg_color: String? = null,
    val textarea_focus_bg_color: String? = null,
    val textarea_placeholder_color: String? = null,
    val selected_star_color: String? = null,
    val normal_star_color: String? = null,
    val scale_label_color: String? = null,
    val scale_label_fontsize: Int? = null,
    val scale_label_font: String? = null,
    val rating_number_text_color: String? = null,
    val rating_number_selected_text_color: String? = null,
    val rating_number_font: String? = null,
    val rating_number_fontsize: Int? = null,
    val rating_number_bg_color: String? = null,
    val rating_number_selected_bg_color: String? = null,
    val rating_number_border_color: String? = null,
    val rating_number_selected_border_color: String? = null,
    val option_text_color: String? = null,
    val option_selected_text_color: String? = null,
    val option_fontsize: Int? = null,
    val option_font: String? = null,
    val option_bg_color: String? = null,
    val option_selected_bg_color: String? = null,
    val option_border_color: String? = null,
    val option_selected_border_color: String? = null,
    val button_bg_color: String? = null,
    val button_text_color: String? = null,
    val button_fontsize: Int? = null,
    val button_font: String? = null
) : Parcelable
