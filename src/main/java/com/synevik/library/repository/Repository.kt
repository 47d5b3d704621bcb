/*
 * Gives the library's screens one place to read and change chat data, combining remote calls, the
 * customer, secure and settings stores, an in-memory store, a local database and the socket
 * connection. The usual order is this. First saveInitData stores the application model and domain.
 * Next updateUser creates or updates the device and records the customer. Then loadApplicationData
 * fills memory and settings with the server configuration. Finally subscribeOrganizationSocket and
 * then subscribeSocket prepare and open the realtime connection. Later readers such as
 * getPreChatData, loadDepartments and getUnfilledRequiredUserDataParameters depend on state those
 * calls wrote, and logout closes the socket and clears the customer's data.
 */
package com.synevik.library.repository

import android.util.Log
import androidx.lifecycle.LiveData
import api.RepositoryApi
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.local.InitModel
import com.synevik.library.repository.models.mappers.articles.KbArticleMapper
import com.synevik.library.repository.models.mappers.articles.rating.DRatingHistoryMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoryMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataListToChatItemsListMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.departments.DepartmentItemsListMapper
import com.synevik.library.repository.models.mappers.messages.NMessageListToMessageItemsListMapper
import com.synevik.library.repository.models.mappers.prechat.PreChatDataListMapper
import com.synevik.library.repository.models.mappers.search.KbSearchMapper
import com.synevik.library.repository.models.remote.application.prechat.GdprModel
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.ui.screens.main.MainScreen.ChatViewType
import config.Config
import customer.CustomerRepository
import departments.DepartmentItem
import domain.DomainRepository
import drafts.DraftMessage
import io.socket.client.IO
import items.AgentItem
import items.ChatItem
import kb.KbArticle
import kb.KbCategory
import kb.KbSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import memory.MemoryRepository
import messages.MessagePart
import messages.MessagesPage
import prechat.PreChatItem
import prefs.ChatPreferences
import remote.RemoteRepository
import secure.SecureRepository
import settings.AdvancedSettingsRepository
import settings.SettingsRepository
import socket.SocketRepository
import storage.StorageRepository
import java.net.URISyntaxException

/**
 * All nine stores are public vals, so callers can reach them directly as well as through these
 * wrappers; apart from the TAG constant, the class keeps no state of its own.
 */
internal class Repository(
    val remoteRepository: RemoteRepository,
    val domainRepository: DomainRepository,
    val secureRepository: SecureRepository,
    val customerRepository: CustomerRepository,
    val settingsRepository: SettingsRepository,
    val storageRepository: StorageRepository,
    val advancedSettingsRepository: AdvancedSettingsRepository,
    val socketRepository: SocketRepository,
    val memoryRepository: MemoryRepository
) : RepositoryApi {
    companion object {
        const val TAG = "HCRepository"
    }

    fun getCurrentCustomerId(): Int? {
        return customerRepository.getCustomerId()
    }

    fun getInitData(): InitModel? {
        return secureRepository.getInitData()
    }

    /**
     * Both ids are needed, and -1 is the server id that counts as unset, so a customer id saved
     * without a server id still reads as not initialized.
     */
    fun isCustomerInitialized(): Boolean {
        return customerRepository.getCustomerId() != null && customerRepository.getServerId() != -1
    }

    /**
     * Asks only for the first page with a page size of one (offset 0, limit 1) to learn whether
     * any chat exists. When the customer isn't initialized it skips the request, and the stored
     * flag keeps its old value.
     */
    suspend fun checkCustomerHaveChats() {
        if (!isCustomerInitialized()) return
        setCustomerHaveChats(getChatsPage(0, 1).isNotEmpty())
    }

    fun clearLastChatId() {
        customerRepository.clearLastChatId()
    }

    /**
     * Resets every connection field, including initCount, so the next subscribeSocket counts from
     * 1 and does not take its already-connected skip branch.
     */
    fun disconnectFromSocket() {
        socketRepository.apply {
            socket?.disconnect()
            socket = null
            socketSession = null
            initCount = 0
            isConnected = false
        }
    }

    /**
     * Needs saveInitData to have run first, because without a stored init model it throws
     * IllegalStateException before any request. Agents are keyed by id, and if two agents share an
     * id, toMap keeps the last one.
     */
    suspend fun loadApplicationData() {
        val appId = secureRepository.getInitData()?.id
            ?: throw IllegalStateException("Application id not found")
        val applicationData = remoteRepository.getApplicationData(appId)
        val agents = applicationData.agents?.agentsData
            ?.values?.map { it.id to AgentItem(it) }?.toMap()

        // Branding, attachments and rating flags go to settingsRepository, while the
        // waiting-message and end-chat flags go to memoryRepository, so they are read back through
        // different getters below.
        settingsRepository.setBrandingEnabled(applicationData.isBrandingEnabled())
        settingsRepository.setAttachmentsEnabled(applicationData.isAttachmentsEnabled())
        settingsRepository.setRatingRequestEnabled(applicationData.isRatingRequestEnabled())
        memoryRepository.setWaitingMessageEnabled(applicationData.isWaitingMessageEnabled())
        memoryRepository.setEndChatEnabled(applicationData.isEndChatEnabled())

        val preChatListMapper = PreChatDataListMapper()
        // The start and end forms follow the same rule: a disabled form has its stored list
        // cleared, and an enabled form has its list replaced by the freshly mapped one.
        val startPreChatSettings = applicationData.getCurrentPreChatSettings(isStartChat = true)
        val endPreChatSettings = applicationData.getCurrentPreChatSettings(isStartChat = false)
        if (!startPreChatSettings.isEnabled) {
            memoryRepository.clearStartPreChat()
        } else {
            memoryRepository.setStartPreChat(preChatListMapper.map(startPreChatSettings.settings))
        }
        if (!endPreChatSettings.isEnabled) {
            memoryRepository.clearEndPreChat()
        } else {
            memoryRepository.setEndPreChat(preChatListMapper.map(endPreChatSettings.settings))
        }
        // The GDPR model is written only when at least one form is enabled; when both are
        // disabled, this method leaves whatever model was stored earlier.
        if (startPreChatSettings.isEnabled || endPreChatSettings.isEnabled) {
            memoryRepository.setGdprModel(applicationData.gdprModel)
        }
        memoryRepository.setStartPreChatEnabled(startPreChatSettings.isEnabled)
        memoryRepository.setEndPreChatEnabled(endPreChatSettings.isEnabled)

        // A locally preset chat type (-1 means none) wins over the server settings
        memoryRepository.setChatViewType(
            if (ChatPreferences.getChatTypeOverride() != -1) {
                ChatViewType.of(ChatPreferences.getChatTypeOverride(), ChatPreferences.getDefaultTabOverride())
            } else {
                ChatViewType.of(applicationData.chatType, applicationData.defaultChatTab)
            }
        )
        // A null online or visibility value from the server is taken as true, so missing data
        // shows the team online and the chat visible.
        setOrganizationOnline(applicationData.isTeamOnline() ?: true)
        setChatVisibility(applicationData.isChatVisible() ?: true)

        // With no agents section in the response, the stored agent map is left as it was rather
        // than emptied.
        agents?.let {
            memoryRepository.setAgents(it)
        }

        settingsRepository.setAppAttributes(applicationData.applicationData?.attributes)
        // A missing display name is stored as an empty string, not null.
        memoryRepository.setSupportTeamName(
            applicationData.applicationData?.attributes?.displayName
                ?: ""
        )
    }

    suspend fun setChatReadState(chatId: Int, broadcastChat: Boolean) {
        remoteRepository.setChatReadState(chatId, broadcastChat)
    }

    fun getOptions(): HCOptions {
        // Falls back to default options when none were saved, so callers never receive null.
        return settingsRepository.getOptions() ?: HCOptions.createDefault()
    }

    suspend fun saveOptions(opts: HCOptions) {
        settingsRepository.saveOptions(opts)
    }

    /**
     * Returns early when the stored model equals the new one, so repeated calls with the same
     * model keep settings and customer data. A different model clears settings and resets the
     * customer, including the device id, and records the new organization. Only then is the model
     * saved and the domain pointed at that organization.
     */
    suspend fun saveInitData(initModel: InitModel) {
        val currentModel = secureRepository.getInitData()
        if (currentModel == initModel) return
        if (currentModel != initModel) {
            settingsRepository.clear()
            customerRepository.reset(deviceId = true)
            secureRepository.setOrganization(initModel.organization)
        }
        secureRepository.saveInitModel(initModel)
        domainRepository.setDomain(initModel.organization)
    }

    /**
     * Merges the server pre-chat list with the host options' items, and distinctBy keeps the first
     * item for each key, so a memory item wins over an options item with the same key. Example:
     * memory [name, email] and options [email, phone] give [name, memory email, phone]. A GDPR
     * checkbox is appended last, and only when a GDPR model is stored and reports itself enabled
     * for the current online state.
     */
    fun getPreChatData(): List<PreChatItem> {
        val memoryPreChat = memoryRepository.getPreChatList()
        val optionsPreChat = getOptions().preChatFormSettings?.data?.toList() ?: emptyList()
        val resultList = (memoryPreChat + optionsPreChat).distinctBy {
            it.key
        }

        val gdpr = gdprModel?.let {
            if (!it.getEnabledState(isOrganizationOnline()))
                null
            else {
                PreChatItem(PreChatItem.Type.GDPR_CHECKBOX, true).apply {
                    url = it.url
                }
            }
        }

        return resultList + listOfNotNull(gdpr)
    }

    /**
     * Keeps only title and department-picker items from the server list, in their stored order;
     * options items and the GDPR checkbox are not included.
     */
    fun getPreChatDataForDepartments(): List<PreChatItem> {
        return ArrayList<PreChatItem>().apply {
            memoryRepository.getPreChatList().forEach {
                when (it.type) {
                    PreChatItem.Type.TITLE, PreChatItem.Type.DEPARTMENT_PICKER -> add(it)
                    else -> {}
                }
            }
        }
    }

    /**
     * Starts from the full pre-chat list, options items included, reduced to user-data fields.
     * With no stored user, or a user without an attributes map, every such field is returned
     * whether required or not. Otherwise custom data is added over the attributes and wins on key
     * clashes. A field is then kept only if it is required and its value is missing or blank.
     * Example: attributes {email: ""} keep a required email field but drop an optional, missing
     * name.
     */
    fun getUnfilledRequiredUserDataParameters(): List<PreChatItem> {
        val requiredPreChatItems: List<PreChatItem> = ArrayList<PreChatItem>().apply {
            getPreChatData().forEach {
                if (it.type.isUserDataField()) {
                    add(it)
                }
            }
        }.let { list ->
            val user = getUser() ?: return list
            val attributes = user.attributesMap ?: return list
            val userMap = user.customData?.let { attributes + it } ?: attributes
            list.filter { item ->
                userMap[item.key]?.toString()?.isBlank() ?: true && item.required
            }
        }
        return requiredPreChatItems
    }

    fun getUser(): HCUser? {
        return customerRepository.getUser()
    }

    suspend fun getUnreadChatsCount(): Int {
        return remoteRepository.getUnreadChatsCount()
    }

    /**
     * Picks the broadcast or regular endpoint by the flag, then maps the response's data field
     * with a mapper that receives this repository.
     */
    suspend fun loadChat(chatId: Int, broadcastChat: Boolean): ChatItem? {
        val data = if (!broadcastChat) {
            remoteRepository.getChat(chatId)
        } else {
            remoteRepository.getBroadcastChat(chatId)
        }.data
        return NChatDataToChatInfoMapper(this).map(data)
    }

    /**
     * page is zero-based and becomes an offset, so page 2 with pageSize 100 sends offset 200.
     * searchQuery is sent only when it is not blank, and assignee only when it is positive, so the
     * default -1 sends no assignee filter.
     */
    suspend fun getChatsPage(
        page: Int,
        pageSize: Int = 100,
        assignee: Int = -1,
        searchQuery: String? = null,
        orderBy: String = "unread"
    ): List<ChatItem> {
        val options = hashMapOf<String, Any>(
            "limit" to pageSize,
            "offset" to page * pageSize,
            "orderBy" to orderBy
        ).apply {
            if (!searchQuery.isNullOrBlank()) {
                set("searchQuery", searchQuery)
            }
            if (assignee > 0) {
                set("assignee", assignee)
            }
        }
        val chats = remoteRepository.getChats(options)
        return NChatDataListToChatItemsListMapper(this).map(chats)
    }

    fun setCustomerHaveChats(haveChats: Boolean) {
        memoryRepository.setCustomerHasChats(haveChats)
    }

    fun isCustomerHasChats(): Boolean {
        return memoryRepository.isCustomerHasChats()
    }

    /**
     * Returns an empty list without a request when no init model is stored. The online or offline
     * department set is chosen from the stored online flag, which loadApplicationData or
     * setOrganizationOnline last wrote.
     */
    suspend fun loadDepartments(): List<DepartmentItem> {
        val appId = secureRepository.getInitData()?.id ?: return emptyList()
        val departments = remoteRepository.getDepartments(appId)
        return if (!isOrganizationOnline()) {
            DepartmentItemsListMapper().map(departments.offline)
        } else {
            DepartmentItemsListMapper().map(departments.online)
        }
    }

    suspend fun endChat(chatId: Int) {
        remoteRepository.endChat(chatId)
    }

    /**
     * Has two paging modes. With lastMessageId, the request asks for messages before that id and
     * sends neither page nor pageSize. Without it, the request uses offset paging: page 1 with
     * size 100 gives offset 100.
     */
    suspend fun loadMessagesPage(
        chatId: Int,
        pageSize: Int = 100,
        page: Int,
        lastMessageId: Long?,
        isBroadcastChat: Boolean
    ): MessagesPage {
        val options = hashMapOf<String, Any>()
        if (lastMessageId == null) {
            options["limit"] = pageSize
            options["offset"] = page * pageSize
        } else {
            options["before"] = lastMessageId
        }
        val messages = if (!isBroadcastChat) {
            remoteRepository.getMessages(chatId, options)
        } else {
            remoteRepository.getBroadcastMessages(chatId, options)
        }
        return NMessageListToMessageItemsListMapper().mapMessages(messages.data)
    }

    suspend fun getKnowledgeBaseConfig() {
        remoteRepository.getKnowledgeBaseConfig()
    }

    suspend fun getKbCategories(): List<KbCategory> {
        val categories = remoteRepository.getKbCategories()
        return KbCategoriesListMapper().mapCategories(categories)
    }

    suspend fun getKbCategory(categoryId: Int): KbCategory {
        val category = remoteRepository.getKbCategory(categoryId)
        return KbCategoryMapper().mapCategory(category)
    }

    /**
     * Joins the remote article with the rating cached locally for this article and the current
     * appId; ratingId is the cached rating's type, or null when nothing is cached.
     */
    suspend fun getKbArticle(articleId: Int): KbArticle {
        val article = remoteRepository.getKbArticle(articleId)
        val cachedRating = storageRepository.storage.database.articlesDao()
            .getArticleRating(articleId, storageRepository.appId)
        return KbArticleMapper().mapArticle(article).apply {
            this.ratingId = cachedRating?.type
        }
    }

    suspend fun getKbArticlePreview(articleId: Int): MessagePart.ArticlePreview {
        val preview = remoteRepository.getKbArticlePreview(articleId)
        return MessagePart.ArticlePreview(articleId, preview.title, preview.preview)
    }

    suspend fun searchKb(query: String): List<KbSearchResult> {
        val searchResponse = remoteRepository.searchKb(query)
        return KbSearchMapper().mapResponse(searchResponse)
    }

    /**
     * A cached rating id above zero makes the remote call update that rating; otherwise -1 is
     * passed with tryToUpdate false. The response is mapped, tagged with the current appId and
     * saved to the database. Any exception from the lookup, the request or the save turns into
     * false instead of propagating.
     */
    suspend fun rateArticle(articleId: Int, type: Int): Boolean {
        return try {
            val existingRatingId = storageRepository.storage.database.articlesDao()
                .getArticleRatingId(articleId, storageRepository.appId)
                ?: -1
            val newRating = remoteRepository.rateArticle(
                tryToUpdate = existingRatingId > 0,
                ratingId = existingRatingId,
                articleId = articleId,
                rating = type
            )
            val articleRating = DRatingHistoryMapper().map(newRating.data)
            storageRepository.storage.database.articlesDao().saveArticleRating(
                articleRating.apply { appId = storageRepository.appId }
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun rateChat(chatId: Int, rating: Int) {
        remoteRepository.rateChat(chatId, rating)
    }

    fun getAgentsList(): List<AgentItem> {
        return memoryRepository.getAgents()
    }

    fun getAgent(id: Int): AgentItem? {
        return memoryRepository.getAgent(id)
    }

    /**
     * Wraps the stored user as an AgentItem, or returns null when no user is stored.
     */
    fun getMyself(): AgentItem? {
        val user = customerRepository.getUser() ?: return null
        return AgentItem(user)
    }

    /**
     * Runs the server-time load on the IO dispatcher and returns nothing.
     */
    suspend fun getSeverTime() {
        withContext(Dispatchers.IO) {
            remoteRepository.loadServerTime()
        }
    }

    /**
     * Closes the socket first and tries the remote logout only when a domain is set. Whatever the
     * request does, the finally block clears user data and sets the customer id to null on the
     * Default dispatcher.
     */
    suspend fun logout() {
        disconnectFromSocket()
        try {
            if (!domainRepository.getDomain().isNullOrBlank()) {
                remoteRepository.customerLogout()
            }
        } catch (e: Exception) {
            // a failed remote logout must not keep the local session alive
        } finally {
            withContext(Dispatchers.Default) {
                customerRepository.clearUserData()
                customerRepository.setCustomerId(null)
            }
        }
    }

    val supportTeamName: String?
        get() = memoryRepository.getSupportTeamName()

    /**
     * Each read of this property asks the drafts DAO for a new LiveData.
     */
    val draftMessagesLiveData: LiveData<DraftMessage>
        get() = storageRepository.storage.database.draftsDao().getAllDrafts()

    override suspend fun loadDraftMessage(chatId: Int): String? {
        // Returns null when no draft is stored for the chat.
        return storageRepository.storage.database.draftsDao().getDraftMessage(chatId)?.text
    }

    suspend fun saveDraftMessage(chatId: Int, text: String) {
        storageRepository.storage.database.draftsDao().saveDraft(
            DraftMessage(
                chatId = chatId,
                text = text
            )
        )
    }

    /**
     * Deletion goes through the storage object, not the drafts DAO that saving and loading use.
     */
    suspend fun removeDraftMessage(chatId: Int) {
        storageRepository.storage.deleteDraft(chatId)
    }

    /**
     * This and the next five methods only forward broadcast engagement events, with manual and
     * auto broadcasts sent to separate remote calls.
     */
    suspend fun setManualMessageOpened(broadcastId: Int) {
        remoteRepository.setManualMessageOpened(broadcastId)
    }

    suspend fun setManualMessageClicked(broadcastId: Int) {
        remoteRepository.setManualMessageClicked(broadcastId)
    }

    suspend fun setManualMessageReplied(broadcastId: Int) {
        remoteRepository.setManualMessageReplied(broadcastId)
    }

    suspend fun setAutoMessageOpened(broadcastId: Int) {
        remoteRepository.setAutoMessageOpened(broadcastId)
    }

    suspend fun setAutoMessageClicked(broadcastId: Int) {
        remoteRepository.setAutoMessageClicked(broadcastId)
    }

    suspend fun setAutoMessageReplied(broadcastId: Int) {
        remoteRepository.setAutoMessageReplied(broadcastId)
    }

    fun getLastChatId(): Int? {
        return customerRepository.getLastChatId()
    }

    val isLastChatIsBroadcast: Boolean
        get() = customerRepository.isLastChatIsBroadcast()

    fun getLastScreenTag(): String? {
        return customerRepository.getLastScreenTag()
    }

    fun isEndChatEnabled(): Boolean {
        return memoryRepository.isEndChatEnabled()
    }

    fun isAttachmentsEnabled(): Boolean {
        return settingsRepository.isAttachmentsEnabled()
    }

    fun isRequestRatingEnabled(): Boolean {
        return settingsRepository.isRequestRatingEnabled()
    }

    fun isCustomerBlocked(): Boolean {
        return memoryRepository.isCustomerBlocked()
    }

    fun isBrandingEnabled(): Boolean {
        // A non-null local branding override takes precedence over the stored setting.
        return ChatPreferences.getBrandingOverride() ?: settingsRepository.isBrandingEnabled()
    }

    /**
     * The id and the broadcast flag are stored together, so the pair read back later selects the
     * matching endpoint in loadChat.
     */
    fun saveLastChatId(chatId: Int, isBroadcastChat: Boolean) {
        customerRepository.setLastChatId(chatId)
        customerRepository.setLastChatIsBroadcast(broadcast = isBroadcastChat)
    }

    fun saveLastScreenTag(tag: String) {
        customerRepository.setLastScreenTag(tag)
    }

    val chatViewType: ChatViewType
        get() = memoryRepository.getChatViewType()

    val gdprModel: GdprModel?
        get() = memoryRepository.getGdprModel()

    fun isChatVisible(): Boolean {
        return memoryRepository.isChatVisible()
    }

    fun isOrganizationOnline(): Boolean {
        return memoryRepository.isOrganizationOnline()
    }

    fun isWaitingMessageVisible(): Boolean {
        return memoryRepository.isWaitingMessageVisible()
    }

    fun setChatVisibility(isVisible: Boolean) {
        memoryRepository.setChatVisibility(isVisible)
    }

    fun setOrganizationOnline(isOnline: Boolean) {
        memoryRepository.setOrganizationOnline(isOnline)
    }

    /**
     * Applies a partial settings update in which only non-null fields are written. The hidden and
     * disabled flags are inverted, so brandingHidden true stores branding enabled as false. Unlike
     * loadApplicationData, it leaves pre-chat, agents and chat type untouched.
     */
    fun setApplicationsSettings(settings: SApplicationSettings) {
        settings.supportTeamName?.let { memoryRepository.setSupportTeamName(it) }
        settings.attachmentsEnabled?.let { settingsRepository.setAttachmentsEnabled(it) }
        settings.waitingMessageEnabled?.let { memoryRepository.setWaitingMessageEnabled(it) }
        settings.brandingHidden?.let { settingsRepository.setBrandingEnabled(!it) }
        settings.endChatDisabled?.let { memoryRepository.setEndChatEnabled(!it) }
    }

    /**
     * With no stored user it does nothing, not even update the in-memory flag; otherwise the flag
     * goes both to the stored user and to memoryRepository.
     */
    fun setUserBlocked(isBlocked: Boolean) {
        val user = customerRepository.getUser() ?: return
        user.blocked = isBlocked
        customerRepository.setUser(user)
        memoryRepository.setCustomerBlocked(isBlocked)
    }

    /**
     * Uses the server id rather than the local customer id and returns the string the remote call
     * produces.
     */
    suspend fun sendCustomerEvent(eventName: String, data: Map<String, Any>? = null): String {
        val customer = customerRepository.getServerId()
        return remoteRepository.createEvent(customer, eventName, data)
    }

    /**
     * user_id can be set only once. When none is stored, auth data is cleared and the new id is
     * saved; an id different from the stored one throws. An initialized customer is updated in
     * place unless force is set, in which case a new device is created. Any request failure clears
     * user data and rethrows as IllegalStateException.
     */
    suspend fun updateUser(data: NDeviceOut, force: Boolean): HCUser? {
        val newUserId = data.userId
        val setUserId = customerRepository.getUserId()
        if (setUserId.isNullOrBlank()) {
            secureRepository.clearAuth()
            customerRepository.setUserId(newUserId)
        } else if (setUserId != newUserId) {
            throw IllegalStateException(
                "Forbidden to update the user_id field. Call logout first"
            )
        }
        val response = try {
            if (isCustomerInitialized() && !force) {
                val customerId = customerRepository.getServerId()
                remoteRepository.updateDevice(customerId, data)
            } else {
                remoteRepository.createDevice(data)
            }
        } catch (e: Exception) {
            customerRepository.clearUserData()
            throw IllegalStateException("Can't update user: $data")
        }
        return onDeviceResponseSuccess(response)
    }

    /**
     * Stores the latest token and customer id and increments initCount even when it then skips. It
     * skips when already connected, or when no customer id is stored (-1). The URL uses the domain
     * that subscribeOrganizationSocket set, and the connect and reconnect handlers are registered
     * before connect() is called.
     */
    fun subscribeSocket() {
        val authData = secureRepository.getAuthData()
        val userId = customerRepository.getCustomerId() ?: -1
        socketRepository.apply {
            token = authData?.token
            customerId = userId
            initCount++
            if (isConnected && isSocketConnected || customerId == -1) {
                Logger.log(
                    "HCSocketRepository",
                    "Initializing: skip init. Initializations count: $initCount"
                )
                return
            }
            val options = IO.Options().apply {
                // forceNew asks for a fresh connection manager instead of a cached one, and only
                // the websocket transport is used, on a custom path.
                forceNew = true
                path = "/service-socket.io"
                transports = arrayOf("websocket")
            }
            val _socket = IO.socket("https://$domain.synevik.${Config.TLD}", options)
            _socket.on("connect") { onConnect() }
            _socket.on("reconnect") { onReconnection(_socket) }
            _socket.connect()
            socket = _socket
            setupSocket()
            setupListeners()
            Logger.log(
                "HCSocketRepository",
                "Initializing: \ndomain: $domain\nuserId: $customerId\n" +
                        "applicationId: $applicationId"
            )
            isSocketConnected
            isConnected = true
        }
    }

    /**
     * Returns silently without a stored domain. It sets the domain and application id (-1 when no
     * init model is stored) on the socket repository and runs setupSocket and setupListeners, but
     * it does not call IO.socket or connect itself.
     */
    @Throws(URISyntaxException::class)
    fun subscribeOrganizationSocket() {
        val domain = domainRepository.getDomain() ?: return
        val appId = secureRepository.getInitData()?.id ?: -1
        socketRepository.apply {
            this.domain = domain
            this.applicationId = appId
            setupSocket()
            setupListeners()
        }
    }

    /**
     * Pings only for a non-negative server id, so the unset value -1 skips the request.
     */
    suspend fun startOnlinePing() {
        val customerId = customerRepository.getServerId()
        if (customerId < 0) return
        remoteRepository.apiService.pingOnlineAsync()
    }

    /**
     * Only removeChat is handled, and any other event name does nothing.
     */
    fun emitInnerEvent(event: String, chatId: Int = -1) {
        when (event) {
            "removeChat" -> {
                socketRepository.removeChat(NChatData(chatId))
            }
        }
    }

    /**
     * Finds the customer entry in the included list, copies its numeric id into the attributes as
     * serverId, and saves the user, user id and device id. The customer id is set only when none
     * is stored, so a later device update keeps the first id. A missing customer entry is logged,
     * and null user data is stored.
     */
    private fun onDeviceResponseSuccess(response: NDeviceResponse): HCUser? {
        val customerData = response.included.find { it.type == "customers" }
        val userData = customerData?.attributes?.apply {
            this.serverId = customerData.idInt
        }
        if (userData == null) {
            Log.e("HCLog", "Can't update user. The userData is null")
        }
        customerRepository.run {
            setUser(userData)
            setUserId(userData?.userId)
            setDeviceId(response.data.id)
            if (getCustomerId() == null) {
                setCustomerId(customerData?.idInt)
            }
        }
        // appId follows the customer id, so ratings cached and read in getKbArticle and
        // rateArticle are kept per customer.
        customerRepository.getCustomerId()?.let { customerId ->
            storageRepository.appId = customerId
        }
        // The blocked flag falls back to false when there is no user data.
        memoryRepository.setCustomerBlocked(userData?.blocked == true)

        return userData
    }
}
