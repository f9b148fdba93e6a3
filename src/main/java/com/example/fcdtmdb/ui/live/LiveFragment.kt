/*
 * Live tab: picks a category, lists its channels, plays the chosen channel in an embedded
 * ExoPlayer and shows that channel's current programme and the rest of its EPG. LiveViewModel
 * holds the data and the fragment observes it. New categories lead to a channel fetch, playing a
 * channel saves it as recent and fetches its EPG, and the EPG listings fill the on-screen display.
 * A second tap on the playing channel opens PlayerActivity full screen. The player is created on
 * the first play, paused and resumed with the fragment, and released with its view.
 */
package com.example.fcdtmdb.ui.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.load
import com.example.fcdtmdb.MainViewModel
import com.example.fcdtmdb.PlayerActivity
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.FragmentLiveBinding
import com.example.fcdtmdb.model.EpgListing
import com.example.fcdtmdb.model.XtreamLiveChannel

/**
 * Live tab: categories, channels, an embedded player for the chosen channel and its EPG.
 */
class LiveFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: FragmentLiveBinding? = null
    private val binding get() = _binding!!

    private val viewModel: LiveViewModel by viewModels()
    /**
     * Shared with the activity; only its refreshEpgEvent is used here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var categoryAdapter: LiveCategoryAdapter
    private lateinit var channelAdapter: LiveChannelAdapter
    private lateinit var epgAdapter: EpgAdapter
    /**
     * Created by the first playChannel and reused for every later channel. playingChannel is the
     * channel loaded into it; null means nothing has played since the view was made.
     */
    private var player: ExoPlayer? = null
    private var playingChannel: XtreamLiveChannel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryAdapter = LiveCategoryAdapter(emptyList(),
            onCategoryClicked = { viewModel.fetchLiveChannels(it.categoryId) },
            onSearchClicked = {
                binding.searchEditText.visibility = View.VISIBLE
                binding.searchEditText.requestFocus()
            })
        // The favourite state is read before toggleFavorite, so the toast names the change just
        // made.
        channelAdapter = LiveChannelAdapter(emptyList(), ::onChannelClicked) { channel ->
            val wasFavorite = viewModel.favoriteChannels.value?.contains(channel.streamId) == true
            viewModel.toggleFavorite(channel)
            Toast.makeText(requireContext(),
                if (wasFavorite) R.string.removed_from_favorites else R.string.added_to_favorites,
                Toast.LENGTH_SHORT).show()
        }
        epgAdapter = EpgAdapter(emptyList())
        binding.liveCategoriesRecyclerView.adapter = categoryAdapter
        binding.liveChannelsRecyclerView.adapter = channelAdapter
        binding.epgRecyclerView.adapter = epgAdapter
        // Every edit of the search box runs a new search with the whole text.
        binding.searchEditText.doAfterTextChanged { viewModel.searchLiveChannels(it.toString()) }
        observeViewModel()
        viewModel.fetchLiveCategories()
    }

    private fun observeViewModel() {
        viewModel.liveCategories.observe(viewLifecycleOwner) { categories ->
            categoryAdapter.updateData(categories)
            // Favorites comes first; the adapter selects the first category, so load its channels.
            categories.firstOrNull()?.let { viewModel.fetchLiveChannels(it.categoryId) }
        }
        viewModel.liveChannels.observe(viewLifecycleOwner) { channels ->
            channelAdapter.updateData(channels, viewModel.favoriteChannels.value ?: emptySet())
            // The text is reset here because the error observer may have replaced it with an error
            // message.
            binding.emptyView.setText(R.string.no_live_channels_found)
            binding.emptyView.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
        }
        // Re-binds the channels already shown so their favourite marks follow the new set.
        viewModel.favoriteChannels.observe(viewLifecycleOwner) { favorites ->
            channelAdapter.updateData(channelAdapter.channels, favorites)
        }
        viewModel.liveChannelsEpg.observe(viewLifecycleOwner) { channelAdapter.updateEpgData(it) }
        viewModel.isLoadingCategories.observe(viewLifecycleOwner) {
            binding.categoriesProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isLoadingChannels.observe(viewLifecycleOwner) {
            binding.channelsProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (message == null) return@observe
            // Over a shown channel list the message goes to a toast instead of covering it.
            if (channelAdapter.itemCount == 0) {
                binding.emptyView.text = message
                binding.emptyView.visibility = View.VISIBLE
            } else {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        // The first listing is taken as the current programme for the header and overlay; the rest
        // go to the EPG list.
        viewModel.epgListings.observe(viewLifecycleOwner) { listings ->
            showProgramme(listings.firstOrNull())
            epgAdapter.updateData(listings.drop(1))
        }
        // saveRecentChannel posts here too; only the first value, while nothing plays, starts it.
        viewModel.lastPlayedChannel.observe(viewLifecycleOwner) { channel ->
            if (channel != null && playingChannel == null) playChannel(channel)
        }
        // The event is consumed even when no channel plays, and in that case nothing is fetched.
        mainViewModel.refreshEpgEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                playingChannel?.streamId?.let { viewModel.fetchEpgForStream(it) }
            }
        }
    }

    private fun onChannelClicked(channel: XtreamLiveChannel) {
        // Tapping the channel already playing opens it full screen with the current channel list;
        // any other tap switches the embedded player.
        if (playingChannel != null && channel.streamId == playingChannel?.streamId) {
            startActivity(PlayerActivity.newIntent(requireContext(), channel, ArrayList(channelAdapter.channels)))
        } else {
            playChannel(channel)
        }
    }

    private fun playChannel(channel: XtreamLiveChannel) {
        // A channel without a stream id is ignored without a message.
        val streamId = channel.streamId ?: return
        // A missing extension leaves the URL ending in a dot: stream 42 gives .../42.
        val url = buildLiveStreamUrl(streamId, channel.containerExtension ?: "")
        // Missing login details give no URL, and playingChannel is left as it was.
        if (url == null) {
            Toast.makeText(requireContext(), R.string.live_player_error_message, Toast.LENGTH_SHORT).show()
            return
        }
        playingChannel = channel
        // The error listener and the player view are attached only when the player is created, so
        // switching channels reuses both.
        val exoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Toast.makeText(requireContext(), R.string.live_player_error_message, Toast.LENGTH_SHORT).show()
                }
            })
            binding.playerView.player = it
            player = it
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        // A tab that is not shown (ViewPager2 keeps it only started) waits for onResume to play.
        exoPlayer.playWhenReady = isResumed
        channelAdapter.setPlayingChannel(streamId)
        binding.osdChannelLogo.load(channel.streamIcon)
        binding.osdOverlay.visibility = View.VISIBLE
        // saveRecentChannel also posts to lastPlayedChannel, but playingChannel is already set, so
        // that observer does not start the channel again.
        viewModel.saveRecentChannel(channel)
        viewModel.fetchEpgForStream(streamId)
    }

    /** The same URL PlayerActivity builds: host/live/user/password/streamId.extension. */
    private fun buildLiveStreamUrl(streamId: String, containerExtension: String): String? {
        val sharedPref = requireContext().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE)
        val username = sharedPref.getString("username", null)
        val password = sharedPref.getString("password", null)
        val hostUrl = sharedPref.getString("xtreamHostUrl", null)
        if (username == null || password == null || hostUrl == null) return null
        return "${hostUrl.trimEnd('/')}/live/$username/$password/$streamId.$containerExtension"
    }

    private fun showProgramme(current: EpgListing?) {
        // Without a current programme, the EPG group and the progress bar are hidden and both
        // titles show the no-data text.
        if (current == null) {
            binding.epgGroup.visibility = View.GONE
            binding.currentProgramTitle.setText(R.string.no_epg_data)
            binding.osdProgramTitle.setText(R.string.no_epg_data)
            binding.osdProgramTime.text = ""
            binding.osdProgramDescription.text = ""
            binding.osdProgramProgress.visibility = View.GONE
            return
        }
        val time = "${current.start} - ${current.end}"
        binding.epgGroup.visibility = View.VISIBLE
        binding.currentProgramTitle.text = current.title
        binding.currentProgramTime.text = time
        binding.currentProgramDescription.text = current.description
        binding.osdProgramTitle.text = current.title
        binding.osdProgramTime.text = time
        binding.osdProgramDescription.text = current.description
        // Timestamps are in seconds; the bar shows how far the programme has run.
        val start = current.startTimestamp?.toLongOrNull()
        val stop = current.stopTimestamp?.toLongOrNull()
        val now = System.currentTimeMillis() / 1000
        // Requiring start < stop keeps max positive. Example: start 1000, stop 4600 and now 2800
        // give max 3600 and progress 1800, a half-full bar; a programme not yet begun or already
        // over hides the bar.
        if (start != null && stop != null && start < stop && now in start..stop) {
            binding.osdProgramProgress.max = (stop - start).toInt()
            binding.osdProgramProgress.progress = (now - start).toInt()
            binding.osdProgramProgress.visibility = View.VISIBLE
        } else {
            binding.osdProgramProgress.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // A channel prepared while the tab was hidden starts here.
        player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Another tab or the full screen player is in front: stop the sound here.
        player?.playWhenReady = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is tied to the destroyed view. playingChannel is cleared so that the next
        // view's lastPlayedChannel observer starts playback again.
        player?.release()
        player = null
        playingChannel = null
        _binding = null
    }
}
