/*
 * Writes a new MPEG-4 file holding the first video track of one source file and the first audio
 * track of another, copying the encoded samples without re-encoding them. Paths come from the
 * three-argument constructor or from muxerFinalVideo, which sets them and then runs
 * extractorAndMuxerVideo. That method opens the muxer and both extractors, selects one track in
 * each and registers both tracks. It then starts the muxer and hands each extractor to muxer(),
 * video first and then audio. Its finally block stops and releases whatever was opened and reports
 * the outcome through the optional EventListener.
 */
package com.telmetia.boomoji.unity;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

@SuppressLint("NewApi") public class MP4Muxer {
    private static final String TAG = "MP4Muxer";
    //视频来源路径
    private String mVideoSourcePath;
    //音频来源路径
    private String mAudioSourcePath;
    //合成后的输出文件路径
    private String mOutputFile;
    /**
     * 1 MiB. Each track gets its own buffer of this size, and every sample is read into it from
     * position 0.
     */
    private final static int MAX_SAMPLE_SIZE = 1048576;//单个采样缓冲区的最大字节数
    /**
     * Opened anew on each run by extractorAndMuxerVideo and released in its finally block; the
     * fields still point at the released objects afterwards.
     */
    private MediaExtractor mVideoExtractor;
    private MediaExtractor mAudioExtractor;
    private MediaMuxer mMediaMuxer;
    /**
     * Optional; when it is null, the outcome is only logged.
     */
    private EventListener mEventListener;

    public MP4Muxer(String videoSourcePath, String audioSourcePath, String outputFile) {
        mVideoSourcePath = videoSourcePath;
        mAudioSourcePath = audioSourcePath;
        mOutputFile = outputFile;
    }

    /**
     * Sets no paths, so they must be supplied through muxerFinalVideo before anything is muxed.
     */
    public MP4Muxer() {
    }

    /**
     * Replaces any paths given to the constructor and runs the whole mux on the calling thread, so
     * the listener is called before this returns.
     */
    public void muxerFinalVideo(String videoSourcePath, String audioSourcePath, String outputFile) {
        mVideoSourcePath = videoSourcePath;
        mAudioSourcePath = audioSourcePath;
        mOutputFile = outputFile;
        extractorAndMuxerVideo();
    }

    /**
     * 设置混合监听器，用于控制外部混合完成或失败的状态控制
     */
    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    private MediaExtractor createMediaExtractor(String sourcePath) throws IOException {
        //媒体格式器创建
        MediaExtractor extractor = new MediaExtractor();
        // setDataSource throws IOException for a path it cannot read, and extractorAndMuxerVideo
        // turns that into onFailed.
        extractor.setDataSource(sourcePath);
        return extractor;
    }

    /**
     * 创建复用器
     */
    private MediaMuxer createMuxer() throws IOException {
        // This is called first in a run, so a bad output path fails before either source is
        // opened.
        return new MediaMuxer(mOutputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /**
     * 获取视频轨和选择轨道
     */
    private int getAndSelectVideoTrackIndex(MediaExtractor extractor) {
        // Picks the lowest-numbered track whose MIME type starts with "video/". Only that track is
        // selected, so the extractor then reads samples from it alone.
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            Log.e(TAG, "format for track " + index + " is "
                    + getMimeTypeFor(extractor.getTrackFormat(index)));
            if (isVideoFormat(extractor.getTrackFormat(index))) {
                extractor.selectTrack(index);
                return index;
            }
        }
        // -1 means the source has no video track. The caller treats it as a failure.
        return -1;
    }

    /**
     * 获取音频轨和选择轨道
     */
    private int getAndSelectAudioTrackIndex(MediaExtractor extractor) {
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            Log.e(TAG, "format for track " + index + " is "
                    + getMimeTypeFor(extractor.getTrackFormat(index)));
            if (isAudioFormat(extractor.getTrackFormat(index))) {
                extractor.selectTrack(index);
                return index;
            }
        }
        // As in the video search, -1 means there is no audio track, and the caller raises an
        // IOException.
        return -1;
    }

    private static boolean isVideoFormat(MediaFormat format) {
        return getMimeTypeFor(format).startsWith("video/");
    }

    private static boolean isAudioFormat(MediaFormat format) {
        return getMimeTypeFor(format).startsWith("audio/");
    }

    private static String getMimeTypeFor(MediaFormat format) {
        return format.getString(MediaFormat.KEY_MIME);
    }

    /**
     * 抽取且混合视频
     */
    @SuppressLint("NewApi") public void extractorAndMuxerVideo() {
        // failed records that onFailed has already fired, which suppresses both onSuccess and a
        // second onFailed. started guards stop(), which MediaMuxer only allows after start().
        boolean failed = false;
        boolean started = false;
        try {
            mMediaMuxer = createMuxer();
            Log.e(TAG, "start mVideoExtractor! video path: " + mVideoSourcePath);
            mVideoExtractor = createMediaExtractor(mVideoSourcePath);
            int videoTrackIndex = getAndSelectVideoTrackIndex(mVideoExtractor);
            if (-1 == videoTrackIndex) {
                Log.e(TAG, "videoTrackIndex: " + videoTrackIndex);
                throw new IOException("no video track in " + mVideoSourcePath);
            }
            // 获取视频所在轨道处理视频格式
            MediaFormat format = mVideoExtractor.getTrackFormat(videoTrackIndex);
            // Tracks must be added before start(). The index returned here, not the extractor's
            // track index, is the one writeSampleData needs.
            int writeVideoTrackIndex = mMediaMuxer.addTrack(format);

            final ByteBuffer byteBuffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            Log.e(TAG, "start mAudioExtractor! audio path: " + mAudioSourcePath);
            mAudioExtractor = createMediaExtractor(mAudioSourcePath);
            int audioTrackIndex = getAndSelectAudioTrackIndex(mAudioExtractor);
            if (-1 == audioTrackIndex) {
                Log.e(TAG, "audioTrackIndex: " + audioTrackIndex);
                throw new IOException("no audio track in " + mAudioSourcePath);
            }
            // 获取音频所在轨道的格式
            MediaFormat audioFormat = mAudioExtractor.getTrackFormat(audioTrackIndex);
            int writeAudioTrackIndex = mMediaMuxer.addTrack(audioFormat);

            // The audio track gets its own buffer and BufferInfo, although the two copy passes run
            // one after the other.
            final ByteBuffer audioByteBuffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
            MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();

            Log.e(TAG, "start muxer!");
            // Started only after both tracks are added, because MediaMuxer accepts no new tracks
            // once it has started.
            mMediaMuxer.start();
            started = true;
            // The whole video track is copied first, then the whole audio track.
            muxer(mMediaMuxer, mVideoExtractor, info, byteBuffer, writeVideoTrackIndex);
            muxer(mMediaMuxer, mAudioExtractor, audioInfo, audioByteBuffer, writeAudioTrackIndex);

        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            if (mEventListener != null) {
                mEventListener.onFailed();
            }
        } finally {
            // Cleanup runs on both success and failure. Each object is checked for null because a
            // failure can end the try block before later objects are created.
            try {
                if (null != mMediaMuxer) {
                    if (started) {
                        mMediaMuxer.stop();
                    }
                    mMediaMuxer.release();
                }
                if (null != mVideoExtractor) {
                    mVideoExtractor.release();
                }
                if (null != mAudioExtractor) {
                    mAudioExtractor.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // onFailed is called at most once per run, even when both blocks fail.
                if (mEventListener != null && !failed) {
                    mEventListener.onFailed();
                }
                failed = true;
            }
            // Reached only when neither block failed; the listener then receives the output path.
            if (mEventListener != null && !failed) {
                mEventListener.onSuccess(mOutputFile);
                Log.e(TAG, "extractorAndMuxerVideo: ---合成完成");
            }
        }
    }


    /**
     * Copies every remaining sample of the extractor's selected track into muxer track wIndex,
     * reusing one buffer and one BufferInfo. offset never changes, so each readSampleData call
     * fills the buffer from position 0. Each sample's time and flags are copied from the extractor
     * before the write. A negative size marks the end of the track and stops the loop without
     * writing. The muxer must already be started.
     */
    public void muxer(MediaMuxer muxer, MediaExtractor mExtractor, MediaCodec.BufferInfo info, ByteBuffer buffer, int wIndex) {
        // 判断是否读取结束
        boolean sawEOF = false;
        int frameCount = 0;
        int offset = 0;
        while (!sawEOF) {
            // 初始化 info 的 offset
            info.offset = offset;
            //读取MediaExtractor中的数据
            info.size = mExtractor.readSampleData(buffer, offset);
            if (info.size < 0) {
                Log.d(TAG, "saw input EOS.");
                sawEOF = true;
                // 当到尽头时，将 size 置为 0
                info.size = 0;
            } else {
                info.presentationTimeUs = mExtractor.getSampleTime();
                info.flags = mExtractor.getSampleFlags();
                //MediaMuxer的混合步骤
                muxer.writeSampleData(wIndex, buffer, info);
                // Moves to the next sample; without this the same sample would be read again on
                // every pass.
                mExtractor.advance();

                frameCount++;
                // Size is logged in whole KB using integer division, so a 1500-byte sample shows
                // as 1.
                Log.e(TAG, "Frame (" + frameCount + ") PresentationTimeUs:" + info.presentationTimeUs +
                        " Flags:" + info.flags +
                        " TrackIndex:" + wIndex +
                        " Size(KB) " + info.size / 1024);
            }
        }
    }


    /**
     * Both callbacks run on the thread that called extractorAndMuxerVideo. onFailed carries no
     * cause; only the printed stack trace has it.
     */
    public interface EventListener {
        /**
         * 解析合成成功
         *
         * @param outputFile 输出文件路径
         */
        void onSuccess(String outputFile);

        /**
         * 解析合成失败
         */
        void onFailed();
    }
}
