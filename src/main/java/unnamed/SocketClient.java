/*
 * Holds the single connection to the game server: the socket, its data streams, a send queue and
 * an optional XOR stream cipher. Callers enqueue packets with send, and the write path frames each
 * one as a type byte, a two-byte length and the payload, XORing every byte with the key when
 * encrypted is set. The connection opens on its own thread through ConnectTask, and static
 * accessors let other package classes set the socket and output stream, write packets, reset the
 * client and decrypt incoming bytes. Reading and writing keep separate key positions, and
 * disconnecting clears the key so a new session starts both at zero.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient
{
    /**
     * Shared instance, created lazily by getInstance.
     */
    protected static SocketClient instance;
    
    private DataOutputStream output;
    
    public DataInputStream input;
    
    public Callback callback;
    
    private SocketConnection socket;
    
    public boolean connecting;
    
    public boolean connected;
    
    /**
     * Send queue created together with the client and bound to it.
     */
    private final SendQueue sender = new SendQueue(this);
    
    private Thread connectThread;
    
    public Thread readerThread;
    
    public int bytesSent;
    
    public int bytesReceived;
    
    /**
     * When true, writePacket XORs every outgoing byte, so key must be set before this is turned
     * on.
     */
    boolean encrypted;
    
    /**
     * XOR key shared by both directions; cleared when the streams close.
     */
    public byte[] key = null;
    
    /**
     * Next key index used by decrypt for incoming bytes.
     */
    private byte keyPos;
    
    /**
     * Next key index used by encrypt for outgoing bytes.
     */
    private byte keyPosWrite;
    
    long lastActivity;
    
    public static boolean busy;
    
    public static SocketClient getInstance()
    {
        if (instance == null)
        {
            instance = new SocketClient();
        }
        return instance;
    }
    
    /**
     * Only enqueues the packet; nothing is written on the caller's thread here.
     */
    public final void send(Packet packet)
    {
        this.sender.enqueue(packet);
    }
    
    /**
     * synchronized so that frames from different threads do not interleave and the write key
     * position advances in frame order.
     */
    private synchronized void writePacket(Packet packet)
    {
        byte[] data = packet.toBytes();
        try
        {
            if (this.encrypted)
            {
                this.output.writeByte(encrypt(packet.type));
            }
            else
            {
                this.output.writeByte(packet.type);
            }
            if (data != null)
            {
                int len = data.length;
                if (this.encrypted)
                {
                    // The length goes high byte first, the same order writeShort uses: a length of
                    // 300 goes out as 0x01 then 0x2C.
                    this.output.writeByte(encrypt((byte) (len >> 8)));
                    this.output.writeByte(encrypt((byte) len));
                }
                else
                {
                    this.output.writeShort(len);
                }
                if (this.encrypted)
                {
                    for (int i = 0; i < data.length; ++i)
                    {
                        // The payload is XORed in place in the array returned by toBytes before it
                        // is written.
                        data[i] = encrypt(data[i]);
                    }
                }
                this.output.write(data);
                // bytesSent adds 5 per frame plus the payload length.
                bytesSent += 5 + data.length;
            }
            else
            {
                // A null payload is sent as the type byte followed by a zero length and no body.
                this.output.writeShort(0);
                this.bytesSent += 5;
            }
            this.output.flush();
        }
        
        catch (IOException err)
        {
            // Write errors are printed and not rethrown, so the caller is not told that a send
            // failed.
            err.printStackTrace();
        }
    }
    
    // XORs with the rolling key, using the write position
    private byte encrypt(byte b)
    {
        // XORs the byte with the next write-side key byte; the position wraps to 0 at the key
        // length, so a 4-byte key is used at positions 0, 1, 2, 3, 0 and so on.
        byte result = (byte) (this.key[this.keyPosWrite++] & 0xff ^ b & 0xff);
        if (this.keyPosWrite >= this.key.length)
        {
            this.keyPosWrite %= this.key.length;
        }
        return result;
    }
    
    public final void disconnect()
    {
        this.closeStreams();
    }
    
    private void closeStreams()
    {
        // Key and both positions are reset so that a later session starts with fresh key state.
        this.key = null;
        this.keyPos = 0;
        this.keyPosWrite = 0;
        try
        {
            this.connecting = false;
            this.connected = false;
            if (this.socket != null)
            {
                this.socket.close();
                this.socket = null;
            }
            if (this.output != null)
            {
                this.output.close();
                this.output = null;
            }
            if (this.input != null)
            {
                this.input.close();
                this.input = null;
            }
            // Only the reference is dropped here; the reader thread is not stopped.
            this.readerThread = null;
            System.gc();
        }
        
        catch (Exception err)
        {
            err.printStackTrace();
        }
    }
    
    /**
     * Does nothing while a connection is being made or is already up; otherwise it turns
     * encryption off for the new session and opens the socket on a new thread.
     */
    public final void connect(String host)
    {
        if (this.connecting || this.connected)
        {
            return;
        }
        encrypted = false;
        socket = null;
        connectThread = new Thread(new ConnectTask(this, host));
        connectThread.start();
    }
    
    /**
     * Package-level static accessors expose the private socket, output stream, queue, write path
     * and reset to other classes in the package.
     */
    static SocketConnection getSocket(SocketClient client)
    {
        return client.socket;
    }
    
    static void setSocket(SocketClient client, SocketConnection sc)
    {
        client.socket = sc;
    }
    
    static void setOutput(SocketClient client, DataOutputStream dos)
    {
        client.output = dos;
    }
    
    static SendQueue getSender(SocketClient client)
    {
        return client.sender;
    }
    
    static void sendVia(SocketClient client, Packet packet)
    {
        client.writePacket(packet);
    }
    
    static void resetFor(SocketClient client)
    {
        client.closeStreams();
    }
    
    // XORs with the rolling key, using the read position
    static byte decrypt(SocketClient client, byte b)
    {
        // Applies the same XOR as encrypt, using the read position; since XOR undoes itself, the
        // same key bytes in the same order recover the original byte.
        byte result = (byte) (client.key[client.keyPos++] & 0xff ^ b & 0xff);
        if (client.keyPos >= client.key.length)
        {
            client.keyPos %= client.key.length;
        }
        return result;
    }
}
