/*
 * Lists music search results and lets each row download its track. getView binds a row and gives
 * it that position's DownloadClickListener. A click starts a MusicDownloadTask, whose
 * MusicDownloader is handed both the position's DownloadProgressHandler and the shared
 * progressListener, which posts what == 1 messages to that handler. The handler looks up the
 * listener's current holder, so progress is drawn only on the row now bound to that position. A
 * second click cancels by telling the downloader to exit, and files go under a folder on external
 * storage that the constructor creates when storage is mounted.
 */
package com.zalrador.aka.ui.view.live.music;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.SearchMusicResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class MusicSearchAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SearchMusicResult.MusicName> musicList;// 搜索音乐列表
	private String logTag = "MusicSearchAdapter";
	
	/**
	 * Null when external storage was not mounted at construction; passed to every
	 * MusicDownloadTask as its target directory.
	 */
	File cacheDir;
	String saveDirPath = Environment.getExternalStorageDirectory() + "/meliveaka";
	/**
	 * One instance serves every task; it holds no per-row state because each callback carries the
	 * Handler to post to.
	 */
	PlaybackCallback progressListener = new MusicProgressNotifier(this);
	/**
	 * Click listeners kept per position, so a row's download state survives view recycling.
	 */
	private final SparseArray<DownloadClickListener> clickListeners = new SparseArray<DownloadClickListener>();
	
	public MusicSearchAdapter(Context context,
			ArrayList<SearchMusicResult.MusicName> v) {
		this.context = context;
		musicList = v;
		File sdDir = null;
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState()); // 判断sd卡是否存在
		// When storage is not mounted sdDir stays null, so cacheDir ends up null.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			String filePatn= sdDir.getPath() + "/meliveaka";
			sdDir = new File(filePatn);
			// mkdirs also creates missing parent folders; its result is not checked.
			if (!sdDir.exists()) {
				sdDir.mkdirs();
			}
		}
		cacheDir = sdDir;
	}

	@Override
	public final int getCount() {
		return musicList.size();
	}

	@Override
	public final Object getItem(int position) {
		return musicList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so an id names the same song only while the list order is unchanged.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MusicItemHolder itemHolder = null;
		// A recycled row reuses the holder stored in its tag, so the views are looked up once per
		// inflated row.
		if (convertView == null) {
			itemHolder = new MusicItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.music_list_item_layout2, null);
			itemHolder.searchIcon = (ImageView) convertView.findViewById(R.id.music_start_search);
			itemHolder.downloadIcon = (ImageView) convertView.findViewById(R.id.music_start_search_down);
			itemHolder.titleView = (TextView) convertView.findViewById(R.id.music_name_search);
			itemHolder.artistView = (TextView) convertView.findViewById(R.id.music_star_name_search);
			itemHolder.timeView = (TextView) convertView.findViewById(R.id.music_time);
			itemHolder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.music_layout_music);
			itemHolder.progressBar = (CircularSeekBar) convertView.findViewById(R.id.music_seekbar);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (MusicItemHolder) convertView.getTag();
		}
		
		itemHolder.titleView.setText(musicList.get(position).getName().toString());
		itemHolder.artistView.setText(musicList.get(position).getAuthor().toString());
		// One listener is kept per position, so the downloading flag and the task outlast this
		// binding of the row.
		itemHolder.position = position;
		DownloadClickListener listener = clickListeners.get(position);
		if (listener == null) {
			listener = new DownloadClickListener(itemHolder, position, context);
			clickListeners.put(position, listener);
		}
		// The stored listener may have been made for an earlier row view; pointing it at this
		// holder lets later clicks and progress messages reach the row that now shows the
		// position.
		listener.holder = itemHolder;
		itemHolder.downloadIcon.setOnClickListener(listener);
		return convertView;
	}

	/**
	 * Caches a row's views; position records which list item the row shows now, and
	 * DownloadProgressHandler checks it before drawing.
	 */
	final class MusicItemHolder {
		ImageView completeIcon;
		ImageView downloadIcon;
		ImageView searchIcon;
		TextView titleView;// 歌名
		TextView timeView;
		TextView artistView;// 歌手
		RelativeLayout progressLayout;
		CircularSeekBar progressBar;
		int position;
	}
	
	
	/**
	 * 下载音乐点击事件处理监听器
	 */
	final class DownloadClickListener implements View.OnClickListener {
		
		public MusicItemHolder holder;
		public int position;
		public Context context;
		/**
		 * Set true when this listener starts a task and false after it cancels one, so clicks
		 * alternate between start and cancel.
		 */
		public boolean downloading;

		MusicDownloadTask downloadTask;
		public String localPath;
		public DownloadClickListener(MusicItemHolder itemHolder, int position, Context context) {
			holder = itemHolder;
			this.position = position;
			this.context = context;
		}

		@Override
		public final void onClick(View v) {
			// getView attaches this listener only to the download icon, so clicks arrive with that
			// id.
			switch (v.getId()) {
				case R.id.music_start_search_down: {
					// A click while downloading cancels the running task; otherwise a new download
					// starts.
					if(downloading) {
						Log.i(logTag, "myAsyncTask)"+downloadTask);
						if(downloadTask != null){
							downloadTask.cancel();
							Log.i(logTag, "myAsyncTask)" + downloadTask);
							downloading = false;
						}
					} else {
						downloading = true;
						localPath = encodeLastPathSegment( musicList.get(position).getUrl().toString());
						Log.i(logTag, "path" + localPath);
						// An AsyncTask can run only once, so each start builds a new task and a
						// new DownloadProgressHandler bound to this position.
						downloadTask = new MusicDownloadTask(holder, localPath, cacheDir, context ,new DownloadProgressHandler(holder, position));
						downloadTask.execute(localPath);
					}
				}
						break;
				// Hides the progress ring, shows completeIcon and stops the current task;
				// downloading is left as it was.
				case R.id.music_layout_music: {
					holder.completeIcon.setVisibility(View.VISIBLE);
					holder.progressLayout.setVisibility(View.GONE);
					Log.i(logTag, "myAsyncTask)"+downloadTask);
					if(downloadTask != null){
						downloadTask.cancel();
						Log.i(logTag, "myAsyncTask).exit()");
					}
			}
			}
		}
	}
	
	/**
	 * @ClassName: DownloadProgressHandler
	 * @Description: 下载音乐时显示进度
	 */
	private final class DownloadProgressHandler extends Handler {
		/**
		 * Bound to one position. It draws on the row bound to that position, and on none while no
		 * shown row holds it. Only messages with what == 1 are handled.
		 */
		private MusicItemHolder holder = null;
		/**
		 * The list position whose listener is asked for the current holder on every message.
		 */
		private int position;

		public DownloadProgressHandler(MusicItemHolder holder, int position) {
			this.holder = holder;
			this.position = position;
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The holder is read from the position's listener instead of the constructor
				// argument, because the row may have been rebound since the task began.
				holder = clickListeners.get(position).holder;
				// The holder kept by the listener may since have been recycled for another
				// position; in that case nothing is drawn.
				if (holder.position != position) {
					break;
				}
				holder.downloadIcon.setVisibility(View.GONE);
				holder.progressLayout.setVisibility(View.VISIBLE);
				// Both sizes are read as floats so the division is not integer division. Example:
				// size 512 and allsize 2048 give 0.25 * 100 = 25. With allsize 0 and size above 0
				// the ratio is infinite and Math.round gives Integer.MAX_VALUE; 0 over 0 is NaN,
				// which rounds to 0.
				float dd = msg.getData().getInt("allsize");
				float cc = msg.getData().getInt("size");
				
				int progress = Math.round((cc / dd) * 100);
				boolean stop = msg.getData().getBoolean("b");
				// When b is true the time view shows the resume label instead of the percentage.
				if (stop) {
					holder.timeView.setText("继续");
				} else {
					holder.timeView.setText(progress + "");
				}
				holder.progressBar.setProgress(progress);
				
				// 进度达到100时隐藏进度布局
				if (progress == 100) {
					// Only a rounded value of exactly 100 gets here; Math.round turns 99.5 percent
					// and above into 100.
					holder.searchIcon.setVisibility(View.VISIBLE);
					holder.progressLayout.setVisibility(View.GONE);
				}
				break;
			}
		}
	}

	/**
	 * 音乐下载异步线程
	 */
	final class MusicDownloadTask extends AsyncTask<String, Integer, byte[]> {

		public File targetDir;
		public String url;
		public Context context;
		public MusicDownloader downloader;// 下载器
		public DownloadProgressHandler progressHandler;// 下载进度控制
		public MusicItemHolder holder;

		/**
		 * Runs on a worker thread; params is ignored because the URL was given to the downloader
		 * in the constructor.
		 */
		@Override
		protected final byte[] doInBackground(String... params) {
			return download();
		}
		
		@Override
		protected final void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			Integer[] numbers = values;
			holder.timeView.setText(numbers[0]+"");
			holder.progressBar.setProgress(numbers[0]);
			Log.i(logTag, "values[0]："+numbers[0]);
		}

		public MusicDownloadTask(MusicItemHolder holder, String stxt,
				File cacheDir, Context context, DownloadProgressHandler dph) {
			this.holder = holder;
			url = stxt;
			targetDir = cacheDir;
			this.context = context;
			progressHandler = dph;
			downloader = new MusicDownloader(context, url, targetDir);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Any exception from the download is printed and swallowed, so the task finishes normally
		 * and returns null either way.
		 */
		private byte[] download() {
			try {
				// The downloader is created with the task, so a cancel that arrives before the
				// download starts still stops it.
				downloader.startDownload(progressHandler, progressListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * This no-argument method is separate from AsyncTask.cancel(boolean); it only asks the
		 * downloader to exit, so the AsyncTask itself is not marked cancelled.
		 */
		public final void cancel() {
			if(downloader != null){
				downloader.exit();	
			}
			Log.i("sss", "loader.exit()");
		}

	}
	
	/**
	 * Only the text after the last '/' is URL-encoded, so the earlier path stays as written.
	 * Example: a/b c.mp3 becomes a/b+c.mp3, since URLEncoder turns a space into '+'. With no '/',
	 * lastIndexOf gives -1 and the whole string is encoded.
	 */
	public static String encodeLastPathSegment(String url) {
        // 只对最后一段路径做URL编码
        final int lastSlash = url.lastIndexOf('/');
        String seg = url.substring(lastSlash+1);
        try {
            // UTF-8 is a charset every Java platform must support; if the catch ever ran, the
            // segment would be left unencoded.
            seg = URLEncoder.encode(seg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.substring(0, url.lastIndexOf("/")+1) + seg;
	}
}
