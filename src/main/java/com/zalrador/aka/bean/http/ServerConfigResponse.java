/*
 * Models a server configuration response whose payload holds an array of ChatCfg entries, each
 * pairing an address string with an int slot. All values pass through plain getters and setters
 * unchanged.
 */
package com.zalrador.aka.bean.http;

public class ServerConfigResponse extends HttpBaseResponse {

    private ServerConfigData data;

    public ServerConfigData getData() {
        return data;
    }

    public void setData(ServerConfigData data) {
        this.data = data;
    }

    /**
     * ChatCfg is a sibling inner class, not nested in ServerConfigData, though it is that class's
     * array element type.
     */
    public class ChatCfg{
        private String addr;
        private int slot;
        public String getAddr() {
            return addr;
        }
        public void setAddr(String addr) {
            this.addr = addr;
        }
        public int getSlot() {
            return slot;
        }
        public void setSlot(int slot) {
            this.slot = slot;
        }

    }

    public class ServerConfigData{

        /**
         * The array is returned by reference and may be null or empty, so callers check both
         * before indexing.
         */
        private ChatCfg[] chatcfg;

        public ChatCfg[] getChatcfg() {
            return chatcfg;
        }

        public void setChatcfg(ChatCfg[] chatcfg) {
            this.chatcfg = chatcfg;
        }
    }
}
