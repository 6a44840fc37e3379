/*
 * Builds and sends one request per method. Each method makes a Packet with a fixed type byte,
 * writes its arguments with DataOutputStream in a fixed order, passes it to SocketClient and drops
 * any exception. After the try block, every method calls BaseScreen.showWaiting and sets waitTime
 * to 700, so the waiting state starts whether or not the send worked. Some senders also reset a
 * screen's static selection field. All methods are static except the type-1 sender, which reads
 * the instance field version.
 */
package unnamed;

import java.util.Vector;

public final class PacketSender
{

    /**
     * Created when the class loads. The constructor then overwrites it, so it holds the most
     * recently constructed PacketSender.
     */
    public static PacketSender instance = new PacketSender();

    /**
     * Each new PacketSender replaces the shared instance, including the one made by the static
     * initializer above.
     */
    public PacketSender()
    {
        instance = this;
    }

    /**
     * writeInt puts four big-endian bytes after the type. For example, 258 is sent as 00 00 01 02.
     */
    public static void sendInt19(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 19);
            _msg.getOutput().writeInt(i);
            SocketClient.getInstance().send(_msg);

        }
        catch (Exception _ex)
        {
        }
        // This runs after the catch, so showWaiting and the 700 wait also happen when building or
        // sending the packet threw.
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Has an empty body, so only the type byte 39 is sent. send23, send36, send35, send2, send37
     * and the other parameterless senders follow the same shape with their own type.
     */
    public static void send39()
    {
        try
        {
            Packet _msg = new Packet((byte) 39);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * writeShort keeps only the low 16 bits of i. For example, 70000 goes out as 4464 (70000 -
     * 65536), and -1 as FF FF.
     */
    public static void sendShort24(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 24);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);

        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send23()
    {
        try
        {
            Packet _msg = new Packet((byte) 23);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send36()
    {
        try
        {
            Packet _msg = new Packet((byte) 36);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send35()
    {
        try
        {
            Packet _msg = new Packet((byte) 35);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Sends an empty body with type 40.
     */
    public static void send40()
    {
        try
        {
            Packet _msg = new Packet((byte) 40);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send2()
    {
        try
        {
            Packet _msg = new Packet((byte) 2);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send37()
    {
        try
        {
            Packet _msg = new Packet((byte) 37);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendInt31(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 31);
            _msg.getOutput().writeInt(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort32(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 32);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendInt30(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 30);
            _msg.getOutput().writeInt(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * writeUTF puts a two-byte length before the modified UTF-8 bytes. So name "abc" with page 7
     * gives the body 00 03 61 62 63 00 07, seven bytes. A name whose encoded form is over 65535
     * bytes throws inside the try, so nothing is sent.
     */
    public static void sendStringShort33(String name, int page)
    {
        try
        {
            Packet _msg = new Packet((byte) 33);
            _msg.getOutput().writeUTF(name);
            _msg.getOutput().writeShort(page);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Field order is fixed as UTF, byte, UTF, byte, short, UTF. If any of the three strings is
     * null, writeUTF throws NullPointerException, the packet is dropped and only the waiting state
     * follows.
     */
    public static void sendMixedFields22(String password, byte gender, String fullName, byte teamId, short birthYear, String phone)
    {
        try
        {
            Packet _msg = new Packet((byte) 22);
            _msg.getOutput().writeUTF(password);
            _msg.getOutput().writeByte(gender);
            _msg.getOutput().writeUTF(fullName);
            _msg.getOutput().writeByte(teamId);
            // birthYear is already a short here, so its full value goes out unchanged in two
            // bytes.
            _msg.getOutput().writeShort(birthYear);
            _msg.getOutput().writeUTF(phone);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort46(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 46);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send50()
    {
        try
        {
            Packet _msg = new Packet((byte) 50);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send51()
    {
        try
        {
            Packet _msg = new Packet((byte) 51);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send49()
    {
        try
        {
            Packet _msg = new Packet((byte) 49);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * The short comes first, then two length-prefixed strings. If either string is null, the
     * exception is caught and no packet is sent.
     */
    public static void sendShortTwoStrings53(int i, String password, String invoice)
    {
        try
        {
            Packet _msg = new Packet((byte) 53);
            _msg.getOutput().writeShort(i);
            _msg.getOutput().writeUTF(password);
            _msg.getOutput().writeUTF(invoice);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort52(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 52);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort47(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 47);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort45(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 45);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort48(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 48);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * writeByte keeps the low 8 bits of i, so 300 is sent as 44 and 255 as FF.
     */
    public static void sendByte43(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 43);
            _msg.getOutput().writeByte(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send42()
    {
        try
        {
            Packet _msg = new Packet((byte) 42);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Writes the same empty type-40 body as send40, so both produce identical packets.
     */
    public static void sendAlt40()
    {
        try
        {
            Packet _msg = new Packet((byte) 40);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send41()
    {
        try
        {
            Packet _msg = new Packet((byte) 41);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send27()
    {
        try
        {
            Packet _msg = new Packet((byte) 27);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send21()
    {
        try
        {
            Packet _msg = new Packet((byte) 21);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Instance field read by the type-1 sender. Its initializer runs before the constructor body,
     * so the object stored in instance already has it set.
     */
    private String version = "1.0.0";

    /**
     * This is an instance method because it reads version. The type-1 packet carries username,
     * password and then version, each written as UTF.
     */
    public final void sendStringsWithVersion(String username, String password)
    {
        try
        {
            Packet _msg = new Packet((byte) 1);
            _msg.getOutput().writeUTF(username);
            _msg.getOutput().writeUTF(password);
            _msg.getOutput().writeUTF(version);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Sends one byte truncated from i, the same way sendByte43 does.
     */
    public static void sendByte38(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 38);
            _msg.getOutput().writeByte(i);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * PendingState.selectedRow is reset after the send attempt, whether or not it succeeded.
     */
    public static void sendInt13(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 13);
            _msg.getOutput().writeInt(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        PendingState.selectedRow = 0;
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Same as sendInt13 with type 14, and it also resets PendingState.selectedRow.
     */
    public static void sendInt14(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 14);
            _msg.getOutput().writeInt(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        PendingState.selectedRow = 0;
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * A byte, then an int; only the low 8 bits of source reach the packet.
     */
    public static void sendByteInt17(int source, int matchId)
    {
        try
        {
            Packet _msg = new Packet((byte) 17);
            _msg.getOutput().writeByte(source);
            _msg.getOutput().writeInt(matchId);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send7()
    {
        try
        {
            Packet _msg = new Packet((byte) 7);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }

        // Clears RankingScreen3.lastSelectedIndex after the send attempt, even when the send
        // threw.
        RankingScreen3.lastSelectedIndex = 0;
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendString20(String name)
    {
        try
        {
            Packet _msg = new Packet((byte) 20);
            _msg.getOutput().writeUTF(name);
            // Reads the static field SocketClient.instance directly, unlike the other senders,
            // which call getInstance().
            SocketClient.instance.send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Writes a single byte, with values outside -128..255 reduced to their low 8 bits.
     */
    public static void sendByte15(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 15);
            _msg.getOutput().writeByte(i);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send18()
    {
        try
        {
            Packet _msg = new Packet((byte) 18);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }

        // Resets OrderScreen.lastSelected after the attempt, whether or not the packet went out.
        OrderScreen.lastSelected = 0;
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendInt16(int i)
    {
        try
        {
            Packet _msg = new Packet((byte) 16);
            _msg.getOutput().writeInt(i);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        // Resets MenuState.selected after the attempt, whether or not the packet went out.
        MenuState.selected = 0;
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send8()
    {
        try
        {
            Packet _msg = new Packet((byte) 8);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send9()
    {
        try
        {
            Packet _msg = new Packet((byte) 9);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send10()
    {
        try
        {
            Packet _msg = new Packet((byte) 10);
            SocketClient.getInstance().send(_msg);
        }
        catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send11()
    {
        try
        {
            Packet _msg = new Packet((byte) 11);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send12()
    {
        try
        {
            Packet _msg = new Packet((byte) 12);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void send34()
    {
        try
        {
            Packet _msg = new Packet((byte) 34);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    public static void sendShort29(int i)
    {
        // The reset comes before the packet is built, so savedIndex is cleared even if writing or
        // sending then fails.
        BetResultScreen.savedIndex = 0;
        try
        {
            Packet _msg = new Packet((byte) 29);
            _msg.getOutput().writeShort(i);
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
            // Unlike most senders, this failure path prints the stack trace and a message to
            // standard output instead of staying silent.
            _ex.printStackTrace();
            System.out.println("loi put money");
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }

    /**
     * Payload is a one-byte count, then four bytes per entry (short match id, boolean home side,
     * byte stake).
     * Three entries give 1 + 3 * 4 = 13 bytes. Every element must be a BetEntry; otherwise the
     * cast throws and nothing is sent.
     */
    public static void sendItemList28(Vector vector)
    {
        try
        {
            Packet _msg = new Packet((byte) 28);
            // Only the low 8 bits of the size are written, so a vector of 256 entries gives a
            // count of 0 while the loop still writes all 256 entries. An empty vector gives the
            // single byte 0, and a null vector throws here and is caught below.
            _msg.getOutput().writeByte(vector.size());
            for (int i = 0; i < vector.size(); i++)
            {
                // Elements are read by index, so they are encoded in vector order.
                BetEntry bet = (BetEntry) vector.elementAt(i);
                _msg.getOutput().writeShort(bet.matchId);
                // Sends true only when betChoice is 0 (home), and false for every other value.
                _msg.getOutput().writeBoolean(bet.betChoice == 0);
                _msg.getOutput().writeByte(bet.stake);
            }
            // The send runs only after every entry is written, so an exception part way through
            // the loop means no partial packet is sent.
            SocketClient.getInstance().send(_msg);
        } catch (Exception _ex)
        {
            _ex.printStackTrace();
            System.out.println("loi put money");
        }
        BaseScreen.showWaiting();
        BaseScreen.waitTime = 700;
    }
}
