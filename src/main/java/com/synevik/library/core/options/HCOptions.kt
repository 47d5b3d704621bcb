/*
 * Bundles the chat options: allowed file types, pre-chat form, emoji setting and theme. They are
 * built through a Builder whose defaults are filled in before any setter runs. Builder properties
 * can only be changed through its chained setters, and build hands the builder to a private
 * constructor that copies each value across. equals, hashCode and toString are overridden so that
 * the arrays compare by content.
 */
package com.synevik.library.core.options

import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.core.options.files.FileExtension

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

import mime.MimeTypes

import prechat.PreChatDataItem

data class HCOptions(val fileExtensions: Array<FileExtension>?,
                     val fileMimeTypes: Array<String>?,
                     val preChatFormSettings: HCPreChatForm?,
                     val emojiCompatibilityEnabled: Boolean,
                     var theme: HCTheme) {

    private constructor(builder: Builder) : this(
            fileExtensions = builder.fileExtensions,
            fileMimeTypes = builder.fileMimeTypes,
            preChatFormSettings = builder.preChatFormSettings,
            emojiCompatibilityEnabled = builder.emojiCompatibility,
            theme = builder.theme
    )

    /**
     * Only fileExtensions, preChatFormSettings and theme take part, so two options that differ
     * only in fileMimeTypes or emojiCompatibilityEnabled are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is HCOptions &&
                (if (fileExtensions != null) other.fileExtensions != null && fileExtensions.contentEquals(other.fileExtensions)
                else other.fileExtensions == null) &&
                preChatFormSettings == other.preChatFormSettings &&
                theme == other.theme
    }

    /**
     * Gives an empty list when no pre-chat form is set.
     */
    fun getPreChatData(): List<PreChatDataItem> {
        return this.preChatFormSettings?.data ?: emptyList()
    }

    /**
     * Hashes the same three fields that equals compares, so equal options hash alike; theme is a
     * var, so reassigning it changes the hash.
     */
    override fun hashCode(): Int {
        var result = fileExtensions?.contentHashCode() ?: 0
        result = 31 * result + (preChatFormSettings?.hashCode() ?: 0)
        result = 31 * result + theme.hashCode()
        return result
    }

    override fun toString(): String {
        return "HCOptions(fileExtensions=${fileExtensions?.contentToString()}," +
                " fileMimeTypes=${fileMimeTypes.contentToString()}," +
                " preChatFormSettings=${preChatFormSettings}, " +
                "emojiCompatibilityEnabled=${emojiCompatibilityEnabled}, " +
                "theme=${theme})"
    }

    class Builder {

        /**
         * Without setters, the built options have no file extensions, the MimeTypes.DEFAULT list,
         * a default-type theme, a default pre-chat form and emoji compatibility on.
         */
        var fileExtensions: Array<FileExtension>? = null
            private set
        var fileMimeTypes: Array<String>? = MimeTypes.DEFAULT
            private set
        var theme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()
            private set
        var preChatFormSettings: HCPreChatForm? = HCPreChatForm.Builder().build()
            private set
        var emojiCompatibility: Boolean = true
            private set

        @Deprecated(message = "", replaceWith = ReplaceWith(""))
        fun enableEmojiCompatibility(enabled: Boolean): Builder {
            return apply {
                emojiCompatibility = enabled
            }
        }

        /**
         * At ERROR level, Kotlin callers cannot compile a call to this setter.
         */
        @Deprecated(message = "Not used. Will be removed soon",
                replaceWith = ReplaceWith("setMimeTypes"),
                level = DeprecationLevel.ERROR)
        fun setFileExtensions(fileExtensions: Array<FileExtension>): Builder {
            return apply {
                this.fileExtensions = fileExtensions
            }
        }

        fun setMimeTypes(mimeTypes: Array<String>): Builder {
            return apply {
                this.fileMimeTypes = mimeTypes
            }
        }

        fun setPreChatForm(formSettings: HCPreChatForm): Builder {
            return apply {
                this.preChatFormSettings = formSettings
            }
        }

        fun setTheme(theme: HCTheme): Builder {
            return apply {
                this.theme = theme
            }
        }

        /**
         * Each call builds a new options object from the builder's current values, passing the
         * arrays by reference; the builder stays usable afterwards.
         */
        fun build() = HCOptions(this)

    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()

        @JvmStatic
        fun createDefault(): HCOptions {
            return Builder().apply {
                setTheme(HCTheme.Builder(HCTheme.Type.DEFAULT).build())
            }.build()
        }
    }

}
