/*
 * Hosts the chat and knowledge-base screens of the SyneVik SDK in one activity and builds its
 * layout only once the SDK state is ready. That happens either directly from onCreate or onResume,
 * or later through stateReceiver when a READY broadcast arrives. refreshLayout reads the chat view
 * type, shows the first tab and, for the CHAT_FIRST and KB_FIRST types, builds a two-tab bottom
 * bar. It then passes the launch intent to handleIntent, which may add a ChatFragment on top. The
 * fragments call back through the three Callbacks interfaces, and every close path goes through
 * onClose, which reports the top fragment's tag to the view model before finishing.
 */
package com.synevik.library.ui.screens.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import bb.ActivityHcChatBinding

import co.DrawableBuilder

import com.synevik.library.core.SyneVik
import com.simple.invoice.maker.R

import d9.NavigationClickListener
import d9.UnreadChatsCallback
import d9.ViewModelObserver

import h7.BrandingClickListener

import i0.ChatFragment

import j1.KbBaseArticleFragment

import kg.BaseActivity

import l.addFragment
import l.currentFragmentTag
import l.findFragment
import l.replaceFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ext.dpToPx
import qo.resolveColor
import qo.setStatusBarColor

import t0.BaseChatsFragment

import u0.alpha

import y.opaque

/**
 * Implements the Callbacks of the chats list, chat and knowledge-base fragments so that they can
 * ask the activity to open a chat, switch tabs or close.
 */
class SyneVikMainActivity : BaseActivity(),
    BaseChatsFragment.Callbacks,
    ChatFragment.Callbacks,
    KbBaseArticleFragment.Callbacks {

    /**
     * Assigned first thing in onCreate; refreshLayout, the tab helpers and both receivers read it,
     * so none of them may run before onCreate inflates the layout.
     */
    private lateinit var binding: ActivityHcChatBinding

    private val mainViewModel: MainViewModel by viewModel()

    /**
     * handleIntent returns early for KB_ONLY and treats only CHAT_ONLY as chat-enabled, so this
     * value decides whether a chat can be launched from an intent.
     */
    private var chatViewType = MainViewModel.ChatViewType.CHAT_ONLY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHcChatBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // The theme is applied before any theme colors are resolved below, so resolveColor sees
        // the configured theme.
        themeController.apply(mainViewModel.settings.theme)

        // The progress placeholder stays on screen until refreshLayout turns it off, so it remains
        // visible for as long as the SDK has not become ready.
        binding.placeholder.updateProgress(true)

        val theme = mainViewModel.settings.theme
        window.decorView.setBackgroundColor(resolveColor(theme.chatArea.backgroundColor))

        theme.toolbarArea.statusBarColor?.let {
            setStatusBarColor(resolveColor(it))
        }

        // The navigation bar takes the message area color, and so does the placeholder below, so
        // the bottom of the screen shows one color while content loads.
        window.navigationBarColor = resolveColor(theme.messageArea.backgroundColor)

        binding.placeholder.apply {
            setProgressColor(resolveColor(theme.chatArea.progressViewsColor))
            setPlaceholderColor(resolveColor(theme.messageArea.backgroundColor).opaque())
        }

        binding.hcBrandingView.apply {
            setTheme(mainViewModel.settings.theme)
            isVisible = mainViewModel.isBrandingEnabled()
            setOnClickListener(BrandingClickListener(this@SyneVikMainActivity))
        }

        binding.bottomOutline.setBackgroundColor(resolveColor(theme.messageArea.outlineColor))

        // When the SDK is not ready yet, the layout is left empty here and is built later by
        // stateReceiver or by the check in onResume.
        if (SyneVik.getState().isReady()) {
            refreshLayout()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the socket subscription and the unread chats count are refreshed
        // whenever the user comes back to the screen.
        mainViewModel.sessionStore.subscribeSocket()
        SyneVik.getUnreadChatsCount(UnreadChatsCallback(mainViewModel))
        // Receivers are registered in onResume and removed in onPause, so state and close
        // broadcasts sent while the activity is in the background are missed. If the SDK became
        // ready during that time, the state is checked again here and the layout is built.
        registerReceiver(stateReceiver, IntentFilter("HC_STATE"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("HC_BROADCAST"))
        // The empty-fragments check keeps a normal return from the background from rebuilding
        // content that is already attached.
        if (SyneVik.getState().isReady() && supportFragmentManager.fragments.isEmpty()) {
            refreshLayout()
        }
    }

    override fun onPause() {
        super.onPause()
        // Must stay paired with the registrations in onResume, because Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(stateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onBackPressed() {
        try {
            // Decides by the topmost fragment: a chat is popped through the dispatcher, an article
            // page is popped only if it reports that it handles back, and any other fragment, or
            // none at all, closes the activity.
            when (val fragment = supportFragmentManager.fragments.lastOrNull()) {
                is ChatFragment -> onBackPressedDispatcher.onBackPressed()
                is KbBaseArticleFragment -> {
                    if (fragment.handlesBack()) {
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        onClose()
                    }
                }
                else -> onClose()
            }
        } catch (e: Exception) {
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent is routed through handleIntent with the chatViewType already stored, so it
        // can open another chat on top of the current screen.
        handleIntent(intent)
    }

    override fun onClose() {
        val fragmentManager = supportFragmentManager
        // Falls back to the chats list tag when the fragment manager reports no current tag, so
        // the view model always receives a non-null tag.
        val tag = fragmentManager.currentFragmentTag() ?: "HCChatsListFragment"
        mainViewModel.onClose(tag)
        finish()
    }

    override fun onTabChange() {
        // Does nothing when no chat fragment is attached under the tag used by onNewChatCreated.
        val fragment = supportFragmentManager.findFragment("HcChatFragment") as ChatFragment? ?: return

        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.anim_hc_enter_from_right,
                R.anim.anim_hc_exit_to_right,
                R.anim.anim_hc_enter_from_right,
                R.anim.anim_hc_exit_to_right
            )
            .p(fragment)
            .d()
    }

    override fun onNewChatCreated(
        chatId: Int?,
        agents: Set<Int>?,
        isClosed: Boolean,
        isTablet: Boolean,
        isBroadcastChat: Boolean,
        isUserHaveChats: Boolean,
        mediaUri: Uri?,
        mediaText: String?,
        shouldRemoveChatFragment: Boolean,
        unreadChatsCount: Int
    ) {
        // A null chatId is stored as -1. For example, onNewChatCreated(chatId = null, …) puts
        // "chat_id" = -1 into the arguments, and handleIntent's chatId >= 0 check also treats
        // negative ids as having no chat to open.
        val fragment = ChatFragment().apply {
            arguments = bundleOf(
                "chat_id" to (chatId ?: -1),
                "agents" to agents,
                "is_closed" to isClosed,
                "is_tablet" to false,
                "is_broadcast_chat" to isBroadcastChat,
                "is_user_have_chats" to isUserHaveChats,
                "media_uri" to null,
                "media_text" to null,
                "unread_chats_count" to unreadChatsCount
            )
        }
        // The chat is added on top of the current content in its own container, under the tag that
        // onTabChange and handleIntent use to find it. It slides in from the right when it
        // replaces an earlier chat and fades in otherwise.
        supportFragmentManager.addFragment(
            R.id.chat_fragment_container,
            fragment,
            "HcChatFragment",
            if (shouldRemoveChatFragment) R.anim.anim_hc_enter_from_right else R.anim.anim_hc_fade_in,
            R.anim.anim_hc_exit_to_right
        )
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the one from onClose, so the screen always leaves by
        // sliding out to the bottom.
        overridePendingTransition(R.anim.anim_hc_none, R.anim.anim_hc_slide_out_bottom)
    }

    override fun observeViewModel() {
        mainViewModel.uiState.observe(this, ViewModelObserver(this))
    }

    /**
     * Loads content and handles the intent only while no fragment is attached, so a repeated READY
     * broadcast or a restored activity does not reload the content. The view type is read from the
     * session store only here, so chatViewType keeps its default of CHAT_ONLY until the first
     * layout pass.
     */
    private fun refreshLayout() {
        // Captured before showTab adds anything, so both the tab choice and the later intent
        // handling reflect the state on entry.
        val fragmentsAvailable = supportFragmentManager.fragments.isNotEmpty()
        chatViewType = mainViewModel.sessionStore.chatViewType

        binding.placeholder.updateProgress(false)

        when (chatViewType) {
            MainViewModel.ChatViewType.CHAT_ONLY, MainViewModel.ChatViewType.KB_ONLY -> {
                binding.apply {
                    bottomOutline.isVisible = false
                    navigationChatKb.isVisible = false
                }
                // The literals match TAB_CHATS and TAB_KB: CHAT_ONLY shows the chats list and
                // KB_ONLY shows the knowledge-base categories.
                if (!fragmentsAvailable) showTab(if (chatViewType == MainViewModel.ChatViewType.CHAT_ONLY) {
                    0
                } else {
                    1
                })
            }
            MainViewModel.ChatViewType.CHAT_FIRST, MainViewModel.ChatViewType.KB_FIRST -> {
                binding.apply {
                    bottomOutline.isVisible = true
                    navigationChatKb.isVisible = true
                    // Clearing the bar first keeps a second call to refreshLayout, for example
                    // after a repeated READY broadcast, from adding duplicate tabs.
                    navigationChatKb.removeAllViews()
                    navigationChatKb.addView(createTabView(TAB_CHATS))
                    navigationChatKb.addView(createTabView(TAB_KB))
                    navigationChatKb.children.forEach {
                        it.setOnClickListener(NavigationClickListener(this@SyneVikMainActivity, binding))
                    }
                }
                // With fragments already attached, the highlighted tab follows what is shown: an
                // article fragment in fragment_container gives TAB_KB, and anything else gives
                // TAB_CHATS. Without fragments, CHAT_FIRST starts on TAB_CHATS and KB_FIRST starts
                // on TAB_KB.
                val viewType = if (fragmentsAvailable) {
                    if (supportFragmentManager.findFragmentById(R.id.fragment_container) is KbBaseArticleFragment) TAB_KB else TAB_CHATS
                } else if (chatViewType == MainViewModel.ChatViewType.CHAT_FIRST) TAB_CHATS else TAB_KB
                if (!fragmentsAvailable) showTab(viewType)
                updateTabIcons(
                    tabContainer = binding.navigationChatKb,
                    selectedId = viewType
                )
            }
        }
        if (!fragmentsAvailable) handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Bundle.getInt and getBoolean return 0 and false for missing keys, so these values are
        // null only when the intent or its extras are null.
        val chatIdFromIntent = intent?.extras?.getInt("id")
        val isBroadcastFromIntent = intent?.extras?.getBoolean("isBroadcast")
        if (chatViewType == MainViewModel.ChatViewType.KB_ONLY) {
            return
        }

        val startupState = mainViewModel.getStartupState(chatIdFromIntent, isBroadcastFromIntent)
        val isKbEnabled = startupState.isKbEnabled
        val isChatEnabled = chatViewType == MainViewModel.ChatViewType.CHAT_ONLY
        // Worked cases: with KB enabled and chatId 5, a chat opens; with KB enabled and chatId -1
        // or null, it does not. With KB disabled and CHAT_ONLY, a chat always opens. With KB
        // disabled and CHAT_FIRST or KB_FIRST, a chat opens only if chatId >= 0.
        val shouldLaunchChat = ((isKbEnabled || !isChatEnabled) && startupState.chatId?.let { it >= 0 } == true
                || !isKbEnabled && isChatEnabled)

        // The earlier chat fragment is looked up before the fragment manager's V() is called. Its
        // presence is then passed on as shouldRemoveChatFragment, which selects the slide-in
        // animation for the new chat.
        val lastUsedChatFragment = supportFragmentManager.findFragment("HcChatFragment") as ChatFragment?

        if (lastUsedChatFragment != null) {
            supportFragmentManager.V()
        }

        if (shouldLaunchChat) {
            onNewChatCreated(
                chatId = startupState.chatId,
                isBroadcastChat = startupState.isBroadcast,
                isUserHaveChats = isKbEnabled,
                shouldRemoveChatFragment = lastUsedChatFragment != null
            )
        }
    }

    /**
     * Builds one tab as a vertical column tagged with its view type. Its children are tagged
     * "icon", "indicator" and "text" so that updateTabIcons can find them by tag. Any type other
     * than TAB_CHATS or TAB_KB throws.
     */
    private fun createTabView(viewType: Int): View {
        val theme = mainViewModel.settings.theme
        val parentColor = resolveColor(theme.chatArea.backgroundColor)

        val resId = when (viewType) {
            TAB_CHATS -> R.drawable.ic_hc_message_circle to R.string.hc_type_chat
            TAB_KB -> R.drawable.ic_hc_search_large to R.string.hc_type_kb
            else -> throw IllegalStateException("Unknown view type")
        }

        val container = LinearLayout(this).apply {
            tag = viewType
            val padding = this@SyneVikMainActivity.dpToPx(6)
            // Zero width with weight 1 gives each tab an equal share of the bar's width.
            layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)

            val iconContainer = FrameLayout(context).apply {
                val iconSize = this@SyneVikMainActivity.dpToPx(32)
                layoutParams = LinearLayout.LayoutParams(iconSize, iconSize, 1f)

                addView(AppCompatImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    setImageResource(resId.first)
                    this.tag = "icon"
                })

                // A small dot pinned to the icon's top end. It starts hidden, and its stroke uses
                // the chat area background color so it stays separate from the icon behind it.
                addView(AppCompatImageView(context).apply {
                    val size = this@SyneVikMainActivity.dpToPx(12)
                    val margins = this@SyneVikMainActivity.dpToPx(1)
                    layoutParams = FrameLayout.LayoutParams(size, size).apply {
                        gravity = Gravity.END
                        setMargins(margins, margins, margins, margins)
                    }
                    this.tag = "indicator"
                    visibility = View.GONE
                    val indicatorColor = Color.parseColor("#ff6464")
                    setImageDrawable(
                        DrawableBuilder()
                            .oval()
                            .strokeWidth(this@SyneVikMainActivity.dpToPx(2))
                            .strokeColor(parentColor)
                            .solidColor(indicatorColor)
                            .build()
                    )
                })
            }
            addView(iconContainer)

            val textView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    val topOffset = context.dpToPx(2)
                    setMargins(0, topOffset, 0, 0)
                }
                this.tag = "text"
                gravity = Gravity.CENTER
                textSize = 10f
                typeface = ResourcesCompat.getFont(context, R.font.open_sans_medium)
                isAllCaps = false
                setText(resId.second)
            }
            addView(textView)
        }

        return container
    }

    /**
     * Colors every tab in the container: the tab whose tag equals selectedId gets the theme's main
     * color, and the others get the chat background color made opaque with alpha 100.
     */
    private fun updateTabIcons(
        tabContainer: LinearLayout,
        selectedId: Any
    ) {
        val theme = mainViewModel.settings.theme
        tabContainer.children.forEach { tab ->
            val isSelected = tab.tag == selectedId
            val accent = theme.mainColor
            val color = if (isSelected) {
                resolveColor(accent)
            } else {
                resolveColor(theme.chatArea.backgroundColor).opaque().alpha(100)
            }
            // SRC_IN keeps the icon's shape and replaces its colors, so the drawable shows the
            // selected or unselected color.
            tab.findViewWithTag<AppCompatImageView>("icon").colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            tab.findViewWithTag<TextView>("text").setTextColor(color)
        }
    }

    private fun showTab(viewType: Int) {
        // Replaces whatever is in fragment_container without animation. Any value other than
        // TAB_CHATS shows the knowledge-base categories.
        if (viewType == TAB_CHATS) {
            supportFragmentManager.replaceFragment(
                containerViewId = R.id.fragment_container,
                fragment = BaseChatsFragment.create(),
                tag = "HcBaseChatsFragment",
                customAnim = R.anim.anim_hc_none,
                customPopAnim = R.anim.anim_hc_none
            )
        } else {
            supportFragmentManager.replaceFragment(
                containerViewId = R.id.fragment_container,
                fragment = KbBaseArticleFragment().apply {
                    arguments = bundleOf("type" to "TYPE_CATEGORIES")
                },
                tag = "HcKbBaseArticleFragment",
                customAnim = R.anim.anim_hc_none,
                customPopAnim = R.anim.anim_hc_none
            )
        }
    }

    /**
     * Receives only while the activity is resumed. A missing state, or any state other than READY,
     * is ignored.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getSerializableExtra("HC_STATE_TYPE") as SyneVik.State?
            if (state == SyneVik.State.READY) {
                refreshLayout()
            }
        }
    }

    /**
     * Listens through LocalBroadcastManager, so only broadcasts sent inside the app arrive. Only
     * the "close" type has an effect, and other types are ignored.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("type")
            when (type) {
                "close" -> onClose()
            }
        }
    }

    companion object {
        /**
         * These values are used both as arguments to showTab and as the tags of the tab views, and
         * refreshLayout's literals 0 and 1 must stay equal to them.
         */
        private const val TAB_CHATS = 0
        private const val TAB_KB = 1
    }
}
