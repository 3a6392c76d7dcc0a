package com.zalrador.aka.bean.http;

public class SearchMusicResult extends HttpBaseResponse {

    private SearchMusic data;

    public SearchMusic getData() {
        return data;
    }

    public class SearchMusic {
        private MusicName[] musiclist;

        public MusicName[] getMusiclist() {
            return musiclist;
        }
    }

    public class MusicName {
        private String name;
        private String author;
        private String url;

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getUrl() {
            return url;
        }
    }
}
