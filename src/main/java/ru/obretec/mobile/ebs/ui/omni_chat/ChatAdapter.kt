/*
 * Feeds a RecyclerView with chat rows kept in messageList, mapping each row's numeric type to one
 * of nine holders: 0 to 3 are client text, file, image and date rows, 4 to 7 are the same for the
 * agent, and 8 is an agent info card. RecyclerView drives getItemViewType, onCreateViewHolder and
 * onBindViewHolder, and each bind method reads its row through getItemSafe and casts its data.
 * Callers change rows through addItem, addItems, moveItem, removeItem, updateList and
 * onSendMessageError, which lock messageList and notify the adapter. Tapping a failed client text
 * or image moves it last and asks ReadListener to resend it, while tapping any other image opens
 * ExpandedImageActivity.
 */
package ru.obretec.mobile.ebs.ui.omni_chat

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.text.SimpleDateFormat
import org.apache.commons.lang3.StringUtils
import ru.rt.omni_ui.core.OmniChat
import ru.rt.omni_ui.core.model.Agent
import ru.rt.omni_ui.core.model.FileMessageData
import ru.rt.omni_ui.core.model.TextMessageData
import ru.rt.omni_ui.data.ByteBufferImage
import ru.rt.omni_ui.models.MessageDisplay
import ru.rt.omni_ui.models.OmnichatDesign
import ru.rt.omni_ui.utils.ScreenUtils
import ru.rt.omni_ui.view.ExpandedImageActivity
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * Takes the Activity used for Glide, resources and starting the image viewer, the design that
 * supplies every colour and the avatar placeholder, and the listener that receives resend
 * requests.
 */
class ChatAdapter(
    mContext: Activity,
    mOmnichatDesign: OmnichatDesign,
    mListener: ReadListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Activity = mContext
    private val design: OmnichatDesign = mOmnichatDesign
    private val listener: ReadListener = mListener

    /**
     * Holds the rows in display order and is also the lock for every synchronized block here; Java
     * monitors are reentrant, so a method holding it may call getItemSafe or removeItem, which
     * lock it again.
     */
    val messageList: MutableList<MessageDisplay> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // Relies on RecyclerView asking only for positions below getItemCount; for an out-of-range
        // position getItemSafe returns null and the !! throws NullPointerException.
        return getItemSafe(position)!!.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These codes must match MessageDisplay.type values and the codes onBindViewHolder
        // switches on; any other code throws ClassCastException here, before a holder exists.
        when (viewType) {

            0 -> return ClientTextMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text_message_client, parent, false))

            1 -> return ClientFileMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file_message_client, parent, false))

            2 -> return ClientImageMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_img_message_client, parent, false))

            3 -> return ClientDateMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_date_message_client, parent, false))

            4 -> return AgentTextMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text_message_agent, parent, false))

            5 -> return AgentFileMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file_message_agent, parent, false))

            6 -> return AgentImageMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_img_message_agent, parent, false))

            7 -> return AgentDateMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_date_message_agent, parent, false))

            8 -> return AgentInfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_agent_info, parent, false))

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same type code, so each cast expects the holder that
        // onCreateViewHolder built for that code; a code outside 0 to 8 binds nothing.
        when (getItemViewType(position)) {
            0 -> bindClientText(holder as ClientTextMessageHolder, position)

            1 -> bindClientFile(holder as ClientFileMessageHolder, position)

            2 -> bindClientImage(holder as ClientImageMessageHolder, position)

            3 -> bindClientDate(holder as ClientDateMessageHolder, position)

            4 -> bindAgentText(holder as AgentTextMessageHolder, position)

            5 -> bindAgentFile(holder as AgentFileMessageHolder, position)

            6 -> bindAgentImage(holder as AgentImageMessageHolder, position)

            7 -> bindAgentDate(holder as AgentDateMessageHolder, position)

            8 -> bindAgentInfo(holder as AgentInfoHolder, position)
        }
    }

    override fun getItemCount(): Int {
        synchronized(messageList) {
            return messageList.size
        }
    }

    /**
     * Takes no lock of its own; its one caller, updateList, runs it while holding messageList.
     */
    private fun setMessageList(data: List<MessageDisplay>) {
        messageList.clear()
        messageList.addAll(data)
    }

    private fun extractAgentPhoto(agent: Agent): String? {
        // Builds the thumbnail address as baseMediaUrl, then "fileStorage/files/thumb/", then
        // agentPhoto, so base "B/" and photo "p.png" give "B/fileStorage/files/thumb/p.png". It
        // returns null when the photo is empty or OmniChat has no instance, and bindAgentInfo then
        // shows the placeholder.
        return if (!StringUtils.isEmpty(agent.agentPhoto) && OmniChat.getInstance() != null) String.format("%s%s%s", OmniChat.getInstance().baseMediaUrl, "fileStorage/files/thumb/", agent.agentPhoto) else null
    }

    private fun bindAgentDate(holder: AgentDateMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            // Formats the row's time with the shared dateFormat; a null row leaves the recycled
            // holder showing its previous text.
            holder.dateText.text = dateFormat.format(item.time)
            holder.dateText.setTextColor(design.agentMessageDateColor)
        }
    }

    private fun bindAgentFile(holder: AgentFileMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            val data = item.data as FileMessageData
            // The file row shows the media URL itself as its text; the bubble colour was already
            // set when the holder was created.
            holder.fileText.text = data.mediaUrl
            holder.agentName.text = item.agent.agentName
            holder.agentName.setTextColor(design.messageAgentNameColor)
        }
    }

    private fun bindAgentImage(holder: AgentImageMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            holder.agentName.text = item.agent.agentName
            holder.agentName.setTextColor(design.messageAgentNameColor)

            // The thumbnail is decoded at 200 by 200 pixels, centre-cropped and given 10-pixel
            // rounded corners; dontAnimate stops a fade-in when a recycled holder receives a new
            // image.
            val requestOptions = RequestOptions()
                .centerCrop()
                .override(200, 200)
                .dontAnimate()
                .transforms(RoundedCorners(10))


            val data = item.data as FileMessageData
            Glide.with(context)
                .load(data.mediaThumb)
                .apply(requestOptions)
                .into(holder.image)
        }
    }

    private fun bindAgentInfo(holder: AgentInfoHolder, position: Int) {

        // Unlike the other binders, this one uses !!, so a missing row throws instead of leaving
        // the holder untouched.
        holder.info.setTextColor(design.chatAgentNameColor)
        val item = getItemSafe(position)!!
        val agent = item.agent

        holder.info.text = agent.agentName
        var name: String = agent.groupName

        // Обрезаем по краям символы с кодом не больше пробела
        var str = name
        var st = 0
        var et = str.length - 1
        var startFound = false

        // The loop first moves st past leading characters up to ' ', then walks et back over
        // trailing ones once a visible character is found. For "  Sales \n" it ends with st = 2
        // and et = 6 and yields "Sales". A string made only of such characters ends with st past
        // et and gives an empty name.
        while (st <= et) {
            val item2 = if (!startFound) str[st] else str[et]
            val b = item2 <= ' '
            if (!startFound) {
                if (!b) startFound = true else st++
            } else {
                if (!b) break
                et--
            }
        }
        name = str.subSequence(st, et + 1).toString()
        // An empty group name hides the second line so no blank gap remains; the other branch sets
        // VISIBLE again because a recycled holder may have been hidden.
        if (name.isEmpty())
            holder.name.visibility = View.GONE
        else {
            holder.name.setTextColor(design.chatAgentGroupColor)
            holder.name.text = name
            holder.name.visibility = View.VISIBLE
        }

        //Загружаем изображение аватарки агента
        if (StringUtils.isBlank(extractAgentPhoto(agent))) { //Заглушка
            // When no photo address can be built, design.agentAvatar is loaded directly and also
            // serves as the placeholder. The else branch calls extractAgentPhoto a second time to
            // get the same address.
            val requestOptions = RequestOptions()
                .placeholder(design.agentAvatar)
            Glide.with(context).load(design.agentAvatar).apply(requestOptions).into(holder.avatar)

        } else {
            Glide.with(context)
                .load(extractAgentPhoto(agent))
                .into(holder.avatar)
        }
    }

    private fun bindAgentText(holder: AgentTextMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            holder.agentName.text = item.agent.agentName
            holder.agentName.setTextColor(design.messageAgentNameColor)
            val data = item.data as TextMessageData
            // StringUtils.trim strips leading and trailing spaces and control characters and gives
            // null for null text; links in agent text use the incoming text colour.
            holder.messageText.text = StringUtils.trim(data.text)
            holder.messageText.setLinkTextColor(design.incomingMessageTextColor)
        }
    }

    private fun bindClientDate(holder: ClientDateMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            holder.dateText.text = dateFormat.format(item.time)
            holder.dateText.setTextColor(design.clientMessageDateColor)
        }
    }

    private fun bindClientFile(holder: ClientFileMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            val data = item.data as FileMessageData
            holder.fileText.text = data.mediaUrl
        }
    }

    private fun bindClientImage(holder: ClientImageMessageHolder, position: Int) {
        val requestOptions: RequestOptions = RequestOptions()
            .centerCrop()
            .override(200, 200)
            .dontAnimate()
            .transforms(RoundedCorners(10))
        val item = getItemSafe(position)
        if (item != null) {
            val messageDisplay = item.data
            // Rows whose data is null keep whatever the recycled holder last showed.
            if (messageDisplay != null) {
                val data = item.data as FileMessageData

                // The source is chosen in this order: local image, then the thumbnail, then the
                // full media URL. If none is set, the holder's earlier picture is cleared.
                if (data.getLocalImage() != null) {
                    Glide.with(context)
                        .load(data.localImage)
                        .apply(requestOptions)
                        .into(holder.image)
                } else if (data.mediaThumbPath != null) {
                    Glide.with(context)
                        .load(data.mediaThumb)
                        .apply(requestOptions)
                        .into(holder.image)
                } else if (data.mediaUrlPath != null) {
                    Glide.with(context)
                        .load(data.mediaUrl)
                        .apply(requestOptions)
                        .into(holder.image)
                } else {
                    Glide.with(context).clear(holder.image)
                }
                // Each bind puts a new rounded drawable with radius bubble_radius on the bubble;
                // in every send state the final fill is outcomingMessageBubbleColor.
                val drawable = GradientDrawable()
                drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
                if (item.isSendingError) {
                    drawable.setColor(Color.RED)
                    drawable.setColor(design.outcomingMessageBubbleColor)
                } else if (item.isSended) {
                    drawable.setColor(Color.GREEN)
                    drawable.setColor(design.outcomingMessageBubbleColor)
                } else {
                    drawable.setColor(design.outcomingMessageBubbleColor)
                }
                holder.bubble.background = drawable
            }
        }
    }

    private fun bindClientText(holder: ClientTextMessageHolder, position: Int) {
        val item = getItemSafe(position)
        if (item != null) {
            val messageDisplay = item.data
            if (messageDisplay != null) {
                val data = item.data as TextMessageData
                holder.messageText.text = StringUtils.trim(data.text)
                holder.messageText.setLinkTextColor(design.outcomingMessageTextColor)
                // This is the same bubble rebuild as the client image row: the radius comes from
                // bubble_radius and every branch fills the bubble with
                // outcomingMessageBubbleColor.
                val drawable = GradientDrawable()
                drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
                if (item.isSendingError) {
                    drawable.setColor(design.outcomingMessageBubbleColor)
                } else if (item.isSended) {
                    drawable.setColor(design.outcomingMessageBubbleColor)
                } else {
                    drawable.setColor(design.outcomingMessageBubbleColor)
                }
                holder.bubble.background = drawable
            }
        }
    }

    /**
     * Adds the rows one at a time through addItem, so each one goes through the equality check and
     * sends its own insert notification.
     */
    fun addItems(data: List<MessageDisplay>) {
        for (item: MessageDisplay in data) {
            addItem(item)
        }
    }

    /**
     * Scans linearly under the lock and compares each row's data.uuid with uuid, skipping rows
     * whose data or uuid is null; it returns the first match, or null if there is none.
     */
    private fun findItem(uuid: String): MessageDisplay? {
        synchronized(messageList) {
            var i = 0
            val size = messageList.size
            while (i < size) {
                if (getItemSafe(i)?.data != null && getItemSafe(i)?.data?.uuid != null) {
                    if (getItemSafe(i)?.data?.uuid == uuid) {
                        return getItemSafe(i)
                    }
                }
                i++
            }
        }
        return null
    }

    private fun getItemSafe(i: Int): MessageDisplay? {
        // Returns null instead of throwing for any index outside 0 until size, which lets binders
        // and click handlers cope with a stale position such as RecyclerView's NO_POSITION of -1.
        synchronized(messageList) { return if (i >= 0 && i < messageList.size) messageList[i] else null }
    }

    fun getItem(i: Int): MessageDisplay {
        // An out-of-range index falls back to the first row instead of null.
        synchronized(messageList) { return if (i >= 0 && i < messageList.size) messageList[i] else messageList[0] }
    }

    /**
     * The first loop matches rows by MessageDisplay equality. A matching date row (type 3 or 7) is
     * dropped and i steps back so the row that shifted into its place is checked too. Any other
     * match is removed, marked sent and appended, and the method returns, so [A, B, C] plus a B
     * equal to the old one gives [A, C, B]. The insert part below runs only when no non-date row
     * matched.
     */
    private fun addItem(index: Int, model: MessageDisplay) { //Ищем такое же сообщение в списке: если есть, удаляем старое и добавляем новое в конец
        var i = 0
        synchronized(messageList) {
            while (i < messageList.size) {
                if (getItemSafe(i) == model) { //Если мы нашли измененное сообщение, то удаляем его из списка
                    if (model.type == 3 || model.type == 7) { //Дату удаляем по текущему индексу, иначе берем индекс найденного сообщения через indexOf и удаляем его из списка
                        removeItem(i)
                        i--
                    } else {
                        removeItem(messageList.indexOf(model))
                        model.isSended = true
                        messageList.add(model) //Добавляем в конец его
                        notifyItemInserted(messageList.size - 1) //Уведомляем адаптер о добавлении элемента
                        return
                    }
                }
                i++
            }
            if (index == -1) { //Без индекса: дату вставляем после сообщения с тем же uuid, остальное добавляем в конец
                // A type 3 date goes right after each row whose data.uuid equals the model's uuid.
                // If none matches, nothing is added, indexOf returns -1 and no notification is
                // sent. Other types are appended at the end.
                if (model.type == 3) {
                    var j = 0
                    while (j < messageList.size) {
                        if (getItemSafe(j)?.data != null && getItemSafe(j)?.data?.uuid != null && model.uuid != null && getItemSafe(
                                j
                            )?.data?.uuid == model.uuid
                        ) {
                            messageList.add(j + 1, model)
                        }
                        j++
                    }
                } else messageList.add(model)
                val inserted = messageList.indexOf(model)
                if (inserted >= 0) notifyItemInserted(inserted)
            } else { //Так если индекс есть, добавим новое сообщение после него
                messageList.add(index + 1, model)
                notifyItemInserted(index)
            }
        }
    }

    fun addItem(model: MessageDisplay) {
        addItem(-1, model)
    }

    /**
     * Both positions must be valid indexes of the current list, or nothing happens. Moving 1 to 3
     * in [A, B, C, D] gives [A, C, D, B]; notifyItemMoved animates the move, and notifyItemChanged
     * rebinds the moved row so it redraws its new state.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        synchronized(messageList) {
            if (fromPosition < 0 || fromPosition >= messageList.size) return
            if (toPosition < 0 || toPosition >= messageList.size) return
            val removed: MessageDisplay = messageList.removeAt(fromPosition)
            messageList.add(toPosition, removed)
            notifyItemMoved(fromPosition, toPosition)
            notifyItemChanged(toPosition)
        }
    }

    fun onSendMessageError(uuid: String) {
        // findItem takes and releases the lock; the flag is set afterwards, and a full refresh
        // redraws the row wherever it now sits.
        val messageDisplay = findItem(uuid)
        if (messageDisplay != null) {
            messageDisplay.isSendingError = true
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the removed row, or null for an out-of-range position; the adapter is told through a
     * full data-set refresh, not an item removal.
     */
    fun removeItem(position: Int): MessageDisplay? {
        var messageDisplay: MessageDisplay
        synchronized(messageList) {
            if (position >= 0 && position < messageList.size) {
                notifyDataSetChanged()
                messageDisplay = messageList.removeAt(position)
            } else return null
        }
        return messageDisplay
    }

    fun updateList(data: List<MessageDisplay>) {
        // Rows that failed to send survive a refresh: they are collected first, the list is
        // replaced by a copy of data, and they are appended after it. Old [A, B failed] and new
        // [A, C] give [A, C, B].
        synchronized(messageList) {
            val notSended = ArrayList<MessageDisplay>()
            for (item: MessageDisplay in messageList) { //Вытаскиваем сообщения с ошибкой отправки
                if (item.isSendingError) {
                    notSended.add(item)
                }
            }
            setMessageList(ArrayList(data)) //заменяем список новыми данными
            messageList.addAll(notSended) //напоследок добавляем неотправленные сообщения в конец списка
            notifyDataSetChanged() //обновляем адаптер
        }
    }

    /**
     * Receives resend requests from the click handlers: a text row, or an image with a non-empty
     * mediaUrlPath, by uuid alone; otherwise a local image file or a ByteBufferImage together with
     * the uuid.
     */
    interface ReadListener {
        open fun onReSendMessage(uuid: String)
        open fun onReSendFile(ifile: File, uuid: String)
        open fun onReSendFile(iimage: ByteBufferImage, uuid: String)
    }

    private inner class ClientTextMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val bubble: View
        val messageText: TextView
        /**
         * Only a failed message reacts to a tap: the flag is cleared, the row moves to the last
         * position and the listener is asked to resend it by the data's uuid. Taps on other rows
         * do nothing.
         */
        override fun onClick(v: View) {
            val item = getItemSafe(adapterPosition)
            if (item != null) {
                if (item.isSendingError) {
                    item.isSendingError = false
                    moveItem(adapterPosition, messageList.size - 1)
                    listener.onReSendMessage((item.data as TextMessageData).uuid)
                }
            }
        }

        init {
            bubble = itemView.requireViewById<View>(R.id.bubble_layout)
            bubble.setOnClickListener(this)
            messageText = itemView.requireViewById<TextView>(R.id.client_message_textview)
            // The left padding is 20 percent of the screen width minus both outer paddings,
            // computed in integers. Width 1080 and chat_padding_out 16 give (1080 - 32) / 100 * 20
            // = 10 * 20 = 200, because the division truncates before the multiplication. The right
            // side gets chat_padding_out, which pushes client rows to the right.
            itemView.setPadding((ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0, context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0)
            messageText.setTextColor(design.outcomingMessageTextColor)
        }
    }

    private inner class ClientFileMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bubble: View
        val fileText: TextView

        init {
            bubble = itemView.requireViewById<View>(R.id.bubble_layout)
            fileText = itemView.requireViewById<TextView>(R.id.client_file_textview)
            itemView.setPadding((ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0, context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0)
            fileText.setTextColor(design.outcomingMessageTextColor)
            val drawable = GradientDrawable()
            drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
            drawable.setColor(design.outcomingMessageBubbleColor)
            // File rows get their bubble colour only here, because bindClientFile sets only the
            // text.
            bubble.background = drawable
        }
    }

    private inner class ClientImageMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val bubble: View
        val image: ImageView
        override fun onClick(view: View) {
            val item = getItemSafe(adapterPosition)
            if (item != null) {
                val data = item.data as FileMessageData
                // A failed image is resent from the first source available: a non-empty
                // mediaUrlPath by uuid alone, otherwise the local image file, otherwise
                // localOmniImage. A tap on a row that has not failed opens the full-size viewer
                // instead.
                if (item.isSendingError) {
                    item.isSendingError = false
                    moveItem(adapterPosition, messageList.size - 1)
                    if (data.mediaUrlPath != null && data.mediaUrlPath != "") {
                        listener.onReSendMessage(data.uuid)
                    } else if (data.localImage != null) {
                        listener.onReSendFile(data.localImage, data.uuid)
                    } else {
                        listener.onReSendFile(data.localOmniImage, data.uuid)
                    }
                } else {
                    openExpandedImage(data)
                }
            }
        }

        init {
            image = itemView.requireViewById<ImageView>(R.id.client_img_imageview)
            image.setOnClickListener(this)
            itemView.setPadding((ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0, context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0)
            bubble = itemView.requireViewById<View>(R.id.bubble_layout)
            val drawable = GradientDrawable()
            drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
            drawable.setColor(design.outcomingMessageBubbleColor)
            bubble.background = drawable
        }
    }

    private inner class ClientDateMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView

        init {
            dateText = itemView.requireViewById<TextView>(R.id.client_date_textview)
            itemView.setPadding((ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0, context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0)
        }
    }

    private inner class AgentTextMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val agentName: TextView
        val bubble: View
        val messageText: TextView

        init {
            bubble = itemView.requireViewById<View>(R.id.bubble_layout)
            messageText = itemView.requireViewById<TextView>(R.id.agent_message_textview)
            agentName = itemView.requireViewById<TextView>(R.id.agent_name_textview)
            // This mirrors the client padding: the 20 percent gap goes on the right and
            // chat_padding_out on the left, which keeps agent rows to the left.
            itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0, (ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0)
            // The name starts in mainBackgroundColor; bindAgentText replaces it with
            // messageAgentNameColor whenever it has a row.
            agentName.setTextColor(design.mainBackgroundColor)
            messageText.setTextColor(design.incomingMessageTextColor)
            val drawable = GradientDrawable()
            drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
            drawable.setColor(design.incomingMessageBubbleColor)
            bubble.background = drawable
        }
    }

    private inner class AgentDateMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView

        init {
            dateText = itemView.requireViewById<TextView>(R.id.agent_date_textview)
            itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0, (ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0)
        }
    }

    private  inner class AgentFileMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val agentName: TextView
        val bubble: View
        val fileText: TextView

        init {
            bubble = itemView.requireViewById<View>(R.id.bubble_layout)
            fileText = itemView.requireViewById<TextView>(R.id.agent_file_textview)
            agentName = itemView.requireViewById<TextView>(R.id.agent_name_textview)
            itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0, (ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0)
            agentName.setTextColor(design.mainBackgroundColor)
            fileText.setTextColor(design.incomingMessageTextColor)
            val drawable = GradientDrawable()
            drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
            drawable.setColor(design.incomingMessageBubbleColor)
            bubble.background = drawable
        }
    }

    private  inner class AgentImageMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val agentName: TextView
        val bubble: View
        val image: ImageView

        override fun onClick(view: View) {
            val item = getItemSafe(adapterPosition)
            if (item != null) {
                val data = item.data as FileMessageData
                // Agent images never take the resend path; every tap on a found row opens the
                // viewer.
                openExpandedImage(data)
            }
        }

        init {
            bubble = itemView.requireViewById<View>(R.id.bubble_layout)
            image = itemView.requireViewById<ImageView>(R.id.agent_img_imageview)
            image.setOnClickListener(this)
            agentName = itemView.requireViewById<TextView>(R.id.agent_name_textview)
            itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.chat_padding_out), 0, (ScreenUtils.getWidth(context) - context.resources.getDimensionPixelSize(R.dimen.chat_padding_out) * 2) / 100 * 20, 0)
            agentName.setTextColor(design.mainBackgroundColor)
            val drawable = GradientDrawable()
            drawable.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bubble_radius).toFloat()
            drawable.setColor(design.incomingMessageBubbleColor)
            bubble.background = drawable
        }
    }

    private  inner class AgentInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: CircleImageView
        val info: TextView
        val name: TextView

        init {

            avatar = itemView.requireViewById<CircleImageView>(R.id.agent_imageview)
            // The border uses the main background colour; the avatar image and both texts are
            // filled in by bindAgentInfo.
            avatar.setBorderColor(design.mainBackgroundColor)
            name = itemView.requireViewById<TextView>(R.id.agent_name_textview)
            info = itemView.requireViewById<TextView>(R.id.agent_info_textview)
        }
    }

    private fun openExpandedImage(data: FileMessageData) {
        val intent = Intent(context, ExpandedImageActivity::class.java)
        intent.putExtra("OMNICHAT_DESIGN_BUNDLE", design)
        // The viewer receives the design under OMNICHAT_DESIGN_BUNDLE, MEDIA_URL only when
        // mediaUrl is non-empty, and LOCAL_MEDIA_URL when a local image exists, so both may be
        // present. Starting from an Activity context needs no new-task flag.
        if (data.mediaUrl != null && data.mediaUrl != "") {
            intent.putExtra("MEDIA_URL", data.mediaUrl)
        }
        if (data.localImage != null) intent.putExtra("LOCAL_MEDIA_URL", data.localImage)
        context.startActivity(intent)
    }

    companion object {
        /**
         * A single formatter is shared by all adapters and uses the default locale for month
         * names. The Cyrillic letter in the pattern is not an ASCII letter, so it is copied as
         * literal text between the date and the time.
         */
        private val dateFormat = SimpleDateFormat("dd MMMM yyyy в HH:mm")
    }
}
