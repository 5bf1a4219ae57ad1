/*
 * Drives a card and its secure module through a Bluetooth LE reader. Hex command strings are split
 * into checksummed packets, written to a GATT characteristic, and the reply is read back through
 * ApduUtils. The higher-level flows chain several such exchanges and check status bytes after each
 * one. Along the way they pull out an identifier and a 4-byte challenge, ask a remote service
 * through SslClient to return a MAC over a built message, and then send the command with that MAC
 * appended. State lives in static buffers and flags, so every instance shares it, and the steps of
 * one flow must not interleave with another.
 */
package com.valtafen.etclibrary.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.util.Log;

import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.service.BluetoothLeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CardApduClient {
    /**
     * First byte of every packet that sendSegmented builds.
     */
    private final byte frameHead = 0x33;
    /**
     * Rebuilt from scratch on every sendSegmented call, so it only ever holds the packets of the
     * latest command.
     */
    private List<byte[]> cmdPackets;
    /**
     * Static, so all instances share it; every exchange overwrites it, and a flow must read what
     * it needs before its next send.
     */
    private static byte[] respBuf;
    /**
     * 8 bytes copied from offset 0x0D of a module reply in the MF flows; updateDedicatedFile
     * reuses it without reading it again, so an MF flow must run first.
     */
    private static byte[] esamId = new byte[8];
    private static byte[] macMf = new byte[4];
    /**
     * 4-byte challenge copied from offset 3 of a reply; buildSecureMessage sends it to the remote
     * side along with the identifier.
     */
    private static byte[] randomBytes = new byte[4];
    private static byte[] macDf = new byte[4];
    /**
     * Filled by readCpuCardId from offset 15 of the file read; the charge and debit flows use it
     * in place of esamId.
     */
    private byte[] cpuCardId = new byte[8];
    /**
     * Set by the MF write step and read by authenticateAndLoad together with updateDfResult, which
     * updateDedicatedFile sets.
     */
    private static boolean updateMfResult;
    private static boolean updateDfResult;
    BluetoothLeService bleService;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    Handler handler;

    /**
     * Keeps the references only; every write goes through bleService.writeCharacteristic with
     * writeCharacteristic.
     */
    public CardApduClient(BluetoothLeService bleService, BluetoothGattCharacteristic writeCharacteristic,
                          BluetoothGattCharacteristic notifyCharacteristic, Handler handler) {
        this.bleService = bleService;
        this.writeCharacteristic = writeCharacteristic;
        this.notifyCharacteristic = notifyCharacteristic;
        this.handler = handler;
    }

    /**
     * Sends once with no retry and returns whatever ApduUtils hands back as the next response.
     */
    private byte[] sendAndReceive(String cmd) {
        sendSegmented(cmd);
        return ApduUtils.getInstance().readResponse();
    }

    /**
     * 拼装指令的时候：拼装指令为：帧头（0x33）+ 包数（n个2字节） + 本包数字节（1字节） + 本包数据 + 校验和（1字节）
     */
    public void sendSegmented(String cmd) {
        // Spaces are removed before decoding, so "00 A4" and "00A4" give the same bytes.
        byte[] fullData = ByteUtils.hexToBytes(cmd.replaceAll(" ", ""));
        cmdPackets = new ArrayList<>();
        // This is the packet count minus one, using ceiling division by 15. For example, 20 bytes
        // gives (20+14)/15-1 = 1, which is two packets; 15 bytes gives 0; 31 bytes gives 2. An
        // empty command gives -1, the loop does not run and nothing is written.
        int totalPackets = (fullData.length + 15 - 1) / 15 - 1;   //组包数量减1
        // The sequence number counts down, so with three packets the later packets carry 1 and
        // then 0 in byte 2.
        int packetSN = totalPackets;     //从最大包开始发接包号依次递减
        for (int offset = 0; offset < fullData.length; offset += 15) {
            int currentChunkSize = Math.min(15, fullData.length - offset);
            if (currentChunkSize <= 0) {
                break;
            }
            // Each packet is the head byte, the packet count, the flag or sequence byte, the data
            // length, up to 15 data bytes and a checksum. A 20-byte command therefore becomes
            // packets of 20 and 10 bytes.
            byte[] packet = new byte[currentChunkSize + 5];   // 4字节固定头加1字节校验和
            packet[0] = frameHead;
            if (offset == 0) {
                packet[1] = (byte) (totalPackets & 0xFF);     //包数低字节
                // The first packet is marked by the high bit. With totalPackets 1 this byte is
                // 0x81, and a single-packet command gets 0x80.
                packet[2] = (byte) (0x80 | totalPackets);     //首包标志位加包数
            } else {
                packet[1] = (byte) (totalPackets & 0xFF);
                packet[2] = (byte) packetSN;
            }
            packet[3] = (byte) currentChunkSize;
            System.arraycopy(fullData, offset, packet, 4, currentChunkSize);
            // The CRC8 covers the 4 header bytes plus the data, and is stored in the final slot
            // that was reserved by the +5 size.
            packet[4 + currentChunkSize] = (byte) ByteUtils.crc8(packet, 4 + currentChunkSize);
            cmdPackets.add(packet);
            packetSN--;
        }
        for (int i = 0; i < cmdPackets.size(); i++) {
            byte[] packet = cmdPackets.get(i);
            String updateMd5 = ByteUtils.bytesToHexStrict(packet);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + i + StringCrypt.decrypt("") + updateMd5 + StringCrypt.decrypt("") + cmdPackets.size());
            // Packets go out in build order: the first (flagged) packet, then descending sequence
            // numbers.
            bleService.writeCharacteristic(writeCharacteristic, packet);
            // The 300 ms pause follows each packet, the last one included, but only for
            // multi-packet commands; a single packet is written with no delay.
            if (cmdPackets.size() != 1) {
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Restores the interrupt flag so that callers can see it; the remaining
                    // packets are still sent.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Tries up to 3 times. The first two reply bytes are formatted and compared to a StringCrypt
     * string, and a match means retry. If all three attempts match, the last reply is returned
     * anyway. The reply must have at least 2 bytes or the indexing throws.
     */
    public byte[] sendWithRetry(String cmd) {
        int maxRetry = 3;
        while (maxRetry > 0) {
            sendSegmented(cmd);
            respBuf = ApduUtils.getInstance().readResponse();
            // The attempt number logged here runs 0, 1, 2 because it is computed as 3 minus the
            // remaining count.
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + (3 - maxRetry) + StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(respBuf));
            if (StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[0], respBuf[1]))) {
                maxRetry--;
                continue;
            }
            break;
        }
        return respBuf;
    }

    /**
     * 16进制指令需要转换成字节发送，并且需要知道指令长度和数据内容
     */
    public byte[] sendLengthPrefixed(String HexCmd) {
        // The length field is the byte count, hex length over 2. For example, "00A4000002" has 10
        // characters and gives 5; an odd-length string loses its last nibble in this count.
        HexCmd = HexCmd.replaceAll(" ", "");
        String newHexCmd = StringCrypt.decrypt("") +
                String.format(StringCrypt.decrypt(""), HexCmd.length() / 2) +//指令长度
                HexCmd;//数据内容
        return sendWithRetry(newHexCmd);
    }

    /**
     * Built exactly like sendLengthPrefixed but with its own prefix string. The secure-module
     * flows use this one, while card reads and sendCpuCommand use the other.
     */
    public byte[] sendLengthPrefixedAlt(String HexCmd) {
        HexCmd = HexCmd.replaceAll(" ", "");
        String newHexCmd = StringCrypt.decrypt("") +
                String.format(StringCrypt.decrypt(""), HexCmd.length() / 2) +
                HexCmd;
        return sendWithRetry(newHexCmd);
    }

    /**
     * The format pattern must yield at least 14 characters, because buildSecureMessage copies
     * exactly 14 bytes of this result. The Locale passed here only picks the calendar; the
     * formatter uses the default locale.
     */
    public static String getTimestamp() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat dateFm = new SimpleDateFormat(StringCrypt.decrypt(""));
        return dateFm.format(calendar.getTime());
    }

    /**
     * Builds a 40-byte header followed by a body of p2+26 bytes, sends the whole frame to
     * SslClient.send and returns its raw reply. Callers treat null or empty as no answer, zero
     * first two bytes as success, and bytes 0x2A to 0x2D as the MAC. cmd must hold at least p2
     * bytes, esamId 8 and random 4, or arraycopy throws.
     */
    public byte[] buildSecureMessage(byte type, byte[] random, byte[] esamId, byte[] cmd, int p1, int p2) {
        int messageHeaderLen = 40;
        int bodyLen = p2 + 26;
        byte[] header = new byte[messageHeaderLen];
        System.arraycopy(StringCrypt.decrypt("").getBytes(), 0, header, 0, 4);
        header[4] = 0x04;
        header[5] = 0x39;
        System.arraycopy(StringCrypt.decrypt("").getBytes(), 0, header, 6, 6);
        System.arraycopy(ByteUtils.hexToBytes(StringCrypt.decrypt("")), 0, header, 12, 4);
        // The body length is written big-endian into header bytes 16 to 19. For p2 = 20 the body
        // is 46 bytes, giving 00 00 00 2E.
        header[16] = (byte) (bodyLen >> 24);
        header[17] = (byte) (bodyLen >> 16);
        header[18] = (byte) (bodyLen >> 8);
        header[19] = (byte) (bodyLen & 0xFF);
        // Header bytes 20 to 33 hold the timestamp text, bytes 34 to 37 a fixed hex value, and
        // bytes 38 to 39 the value 0x0020.
        System.arraycopy(getTimestamp().getBytes(), 0, header, 20, 14);
        System.arraycopy(ByteUtils.hexToBytes(StringCrypt.decrypt("")), 0, header, 34, 4);
        header[38] = 0x00;
        header[39] = 0x20;
        byte[] body = new byte[bodyLen];
        // The body holds the type byte, the 8-byte identifier at 1 to 8, the challenge at 9 to 12
        // and 6 fixed bytes at 13 to 18.
        body[0] = type;
        System.arraycopy(esamId, 0, body, 1, 8);
        System.arraycopy(random, 0, body, 9, 4);
        System.arraycopy(ByteUtils.hexToBytes(StringCrypt.decrypt("")), 0, body, 13, 6);
        // This length covers the 5-byte command header plus p2 data bytes; for p2 = 20 it is
        // 0x0019.
        body[19] = (byte) ((p2 + 5) >> 8);
        body[20] = (byte) ((p2 + 5) & 0xFF);
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(cmd) + StringCrypt.decrypt("") + cmd.length);
        // Types 1 to 4 all fill body bytes 21 onward the same way: a 5-byte command header
        // formatted from p1 and p2+4, then p2 data bytes. Any other type leaves those bytes zero.
        if (type == 0x04) {
            System.arraycopy(ByteUtils.hexToBytes(String.format(StringCrypt.decrypt(""), p1, p2 + 4)), 0, body, 21, 5);
            System.arraycopy(cmd, 0, body, 26, p2);
        } else if (type == 0x03) {
            System.arraycopy(ByteUtils.hexToBytes(String.format(StringCrypt.decrypt(""), p1, p2 + 4)), 0, body, 21, 5);
            System.arraycopy(cmd, 0, body, 26, p2);
        } else if (type == 0x01 || type == 0x02) {
            System.arraycopy(ByteUtils.hexToBytes(String.format(StringCrypt.decrypt(""), p1, p2 + 4)), 0, body, 21, 5);
            System.arraycopy(cmd, 0, body, 26, p2);
        }
        byte[] content = new byte[bodyLen];
        System.arraycopy(body, 0, content, 0, content.length);
        // The frame is 40 + p2 + 26 = p2 + 66 bytes, which is 86 for p2 = 20.
        byte[] tx_apdu_mac = new byte[p2 + 66];
        System.arraycopy(header, 0, tx_apdu_mac, 0, header.length);
        System.arraycopy(content, 0, tx_apdu_mac, header.length, content.length);
        return SslClient.send(tx_apdu_mac);
    }

    /**
     * Runs the MF write sequence: two retried commands checked on reply byte 1, then module
     * commands checked on the last two status bytes. These read the module identifier and then a
     * challenge. The MAC is fetched remotely with message type 1, and finally the MAC-protected
     * write is sent. Any failed step returns a StringCrypt string at once. Success returns a
     * string followed by the identifier in hex.
     */
    public String authenticateMf(String macData, int p1, int p2) {
        String resultData;
        String cmd;
        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        // Only reply byte 1 is checked here, formatted alone, unlike the later steps, which check
        // the last two bytes.
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(
                StringCrypt.decrypt(""),
                respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        // The command template is filled with 0x00 and 27. The reply must then be longer than 29
        // bytes for the identifier copy below.
        cmd = String.format(StringCrypt.decrypt(""), 0x00, 27);
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(respBuf));

        // 保存取出的esam id
        if (respBuf.length > 29) {
            // The identifier is taken from reply offsets 13 to 20 into the static esamId, which
            // later steps and updateDedicatedFile depend on.
            System.arraycopy(respBuf, 0x0D, esamId, 0, 8);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esamId));
        } else {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        // 保存取出的随机数
        if (respBuf.length > 5) {
            // The challenge is taken from reply offsets 3 to 6; a reply of 5 bytes or fewer fails
            // instead.
            System.arraycopy(respBuf, 0x03, randomBytes, 0, 4);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(randomBytes));
        } else {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        byte[] esam_encrypted_mac_mf = ByteUtils.hexToBytes(macData);
        // Bytes 10 to 17 of the caller's data are overwritten with the identifier just read, so
        // macData must decode to at least 18 bytes and to at least p2 bytes.
        System.arraycopy(esamId, 0, esam_encrypted_mac_mf, 0x0A, 8);   //esam id
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esam_encrypted_mac_mf));
        byte[] tx_apdu_mac = buildSecureMessage((byte) 0x01, randomBytes, esamId, esam_encrypted_mac_mf, p1, p2);
        if (tx_apdu_mac == null || tx_apdu_mac.length == 0) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        // Nonzero first bytes mean the remote side refused. Its first 42 bytes are decoded as text
        // for the log, so such a reply must have at least 42 bytes.
        if (tx_apdu_mac[0] != 0x00 || tx_apdu_mac[1] != 0x00) {
            byte[] rxapdu_mac = new byte[42];
            System.arraycopy(tx_apdu_mac, 0, rxapdu_mac, 0, 42);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.decodeHexToText(ByteUtils.bytesToHexStrict(rxapdu_mac).replaceAll(" ", "")));
            resultData = StringCrypt.decrypt("");
            return resultData;
        }

        // 保存取出macMf
        System.arraycopy(tx_apdu_mac, 0x2A, macMf, 0, 4);
        // 拼装带MAC的指令并发送
        byte[] request = new byte[5 + p2 + 4];
        System.arraycopy(ByteUtils.hexToBytes(String.format(
                StringCrypt.decrypt(""), p1, p2 + 4
        )), 0, request, 0, 5);
        System.arraycopy(esam_encrypted_mac_mf, 0, request, 5, p2);
        System.arraycopy(macMf, 0, request, 5 + p2, 4);

        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(request));
        cmd = ByteUtils.bytesToHexStrict(request);
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(
                StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]
        ))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The flag is static, so a failure here is visible to a later check in
            // authenticateAndLoad.
            updateMfResult = false;
            return resultData;
        }
        updateMfResult = true;
        if (respBuf[1] == 0x00 && respBuf != null) {
            resultData = StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esamId);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        } else {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
    }

    /**
     * Repeats the MF steps of authenticateMf, using mac_MFData with p1 and p2. If the card accepts
     * that write, it runs updateDedicatedFile with the DF data and d1 and d2. Each step code 1 to
     * 6 maps to its own return path.
     */
    public String authenticateAndLoad(String mac_MFData, int p1, int p2, String mac_DFData, int d1, int d2) {
        String resultData;
        String cmd;
        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(
                StringCrypt.decrypt(""),
                respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = String.format(StringCrypt.decrypt(""), 0x00, 27);
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(respBuf));

        // 保存取出的esam id
        if (respBuf.length > 29) {
            System.arraycopy(respBuf, 0x0D, esamId, 0, 8);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esamId));
        } else {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        // 保存取出的随机数
        if (respBuf.length > 5) {
            System.arraycopy(respBuf, 0x03, randomBytes, 0, 4);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(randomBytes));
        } else {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        // The same patching as in the MF flow: the identifier overwrites bytes 10 to 17 of the
        // decoded MF data.
        byte[] esam_encrypted_mac_mf = ByteUtils.hexToBytes(mac_MFData);
        System.arraycopy(esamId, 0, esam_encrypted_mac_mf, 0x0A, 8);   //esam id
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esam_encrypted_mac_mf));
        byte[] tx_apdu_mac = buildSecureMessage((byte) 0x01, randomBytes, esamId, esam_encrypted_mac_mf, p1, p2);
        if (tx_apdu_mac == null || tx_apdu_mac.length == 0) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        if (tx_apdu_mac[0] != 0x00 || tx_apdu_mac[1] != 0x00) {
            byte[] rxapdu_mac = new byte[42];
            System.arraycopy(tx_apdu_mac, 0, rxapdu_mac, 0, 42);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.decodeHexToText(ByteUtils.bytesToHexStrict(rxapdu_mac).replaceAll(" ", "")));
            resultData = StringCrypt.decrypt("");
            return resultData;
        }

        // 保存取出macMf
        System.arraycopy(tx_apdu_mac, 0x2A, macMf, 0, 4);
        // 拼装带MAC的指令并发送
        byte[] request = new byte[5 + p2 + 4];
        System.arraycopy(ByteUtils.hexToBytes(String.format(
                StringCrypt.decrypt(""), p1, p2 + 4
        )), 0, request, 0, 5);
        System.arraycopy(esam_encrypted_mac_mf, 0, request, 5, p2);
        System.arraycopy(macMf, 0, request, 5 + p2, 4);

        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(request));
        cmd = ByteUtils.bytesToHexStrict(request);
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(
                StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]
        ))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            updateMfResult = false;
            return resultData;
        }
        updateMfResult = true;
        if (respBuf[1] == 0x00 && respBuf != null) {
            // Codes 1 to 6 name the failed DF step (see updateDedicatedFile), and 0 means it
            // finished.
            byte resultCode = updateDedicatedFile(mac_DFData, d1, d2);
            if (resultCode == 1) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            } else if (resultCode == 2) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            } else if (resultCode == 3) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            } else if (resultCode == 4) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            } else if (resultCode == 5) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            } else if (resultCode == 6) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            } else if (resultCode == 0) {
                // updateMfResult was set just above, and updateDedicatedFile sets updateDfResult
                // to true before returning 0.
                if (updateMfResult && updateDfResult) {
                    resultData = StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esamId);
                    Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    return resultData;
                } else if (updateMfResult && !updateDfResult) {
                    resultData = StringCrypt.decrypt("");
                    Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    return resultData;
                }
            }
            // Any code not matched above ends here, with a result that also carries the identifier
            // in hex.
            resultData = StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esamId);
        } else {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        return resultData;
    }

    /**
     * Writes the DF using the esamId left by an earlier MF step, which it does not read again. It
     * returns 0 on success. Otherwise: 1 is a bad status on the first command, 2 on the challenge
     * command, 3 a reply too short, 4 no remote reply, 5 a remote refusal, and 6 the card
     * rejecting the MAC write.
     */
    public byte updateDedicatedFile(String mac_DFData, int d1, int d2) {
        String cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return 1;
        }
        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixedAlt(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return 2;
        }
        // Because && binds tighter, this passes when byte 1 is zero or the status is 90 00.
        // Otherwise randomBytes keeps the earlier challenge.
        if (respBuf[1] == 0x00 || respBuf[respBuf.length - 2] == (byte) 0x90 && respBuf[respBuf.length - 1] == (byte) 0x00) {
            if (respBuf.length <= 5) {
                Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                return 3;
            }
            System.arraycopy(respBuf, 0x03, randomBytes, 0, 4);
            Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(randomBytes));
        }

        // 构建发送安全报文
        byte[] macData = ByteUtils.hexToBytes(mac_DFData);
        // Type 2 marks the DF message. Unlike the MF data, mac_DFData is sent without the
        // identifier patched in.
        byte[] tx_apdu_mac = buildSecureMessage((byte) 0x02, randomBytes, esamId, macData, d1, d2);
        if (tx_apdu_mac == null || tx_apdu_mac.length == 0) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return 4;
        }
        if (tx_apdu_mac[0] == 0x00 && tx_apdu_mac[1] == 0x00) {
            //保存取出macDf
            System.arraycopy(tx_apdu_mac, 0x2A, macDf, 0, 4);
            //拼装带macDf的指令并发送
            byte[] request = new byte[5 + d2 + 4];
            System.arraycopy(ByteUtils.hexToBytes(String.format(
                    StringCrypt.decrypt(""), d1, d2 + 4
            )), 0, request, 0, 5);
            // The data is decoded again from the same hex string; it must hold at least d2 bytes.
            System.arraycopy(ByteUtils.hexToBytes(mac_DFData), 0, request, 5, d2);
            System.arraycopy(macDf, 0, request, 5 + d2, 4);

            Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(request));
            cmd = ByteUtils.bytesToHexStrict(request);
            respBuf = sendLengthPrefixedAlt(cmd);
            if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
                updateDfResult = false;
                Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                return 6;
            } else {
                // Reply byte 1 equal to 0x03 is treated as a rejection even when the status bytes
                // match.
                if (respBuf[1] == 0x03) {
                    updateDfResult = false;
                    Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    return 6;
                }
            }
            updateDfResult = true;
        } else {
            byte[] rxapdu_mac = new byte[42];
            System.arraycopy(tx_apdu_mac, 0, rxapdu_mac, 0, 42);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.decodeHexToText(ByteUtils.bytesToHexStrict(rxapdu_mac).replaceAll(" ", "")));
            return 5;
        }
        return 0;
    }

    /**
     * Sends one length-prefixed command and returns the whole reply, or null on a status mismatch.
     * The charge and debit flows read their 4-byte challenge from offset 3 of this reply.
     */
    public byte[] selectCardInfo() {
        String cmd;
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixed(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return null;
        }
        return respBuf;
    }

    /**
     * Three length-prefixed commands run in order, each ending the read with null on a bad status.
     * The third is a 5-byte command formatted from offset and length, and its full reply is
     * returned.
     */
    public byte[] readFile(byte fileIndex, int offset, int length) {
        String cmd;
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixed(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return null;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixed(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return null;
        }

        byte[] writeCmd = new byte[5];
        System.arraycopy(ByteUtils.hexToBytes(String.format(StringCrypt.decrypt(""), offset, length)), 0, writeCmd, 0, 5);
        respBuf = sendLengthPrefixed(ByteUtils.bytesToHexStrict(writeCmd));
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return null;
        }
        return respBuf;
    }

    /**
     * 读取文件并取出8个字节的卡号
     */
    public byte[] readCpuCardId() {
        byte[] resp;
        // Reads 43 bytes from offset 0. The reply must have at least 23 bytes for the copy of
        // bytes 15 to 22.
        resp = readFile((byte) 0x00, 0, 43);
        if (resp == null) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return null;
        }
        // 保存取出的卡号
        System.arraycopy(resp, 15, cpuCardId, 0, 8);
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(resp));
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(cpuCardId));
        return resp;
    }

    /**
     * Converts the bytes to hex and sends them through the length-prefixed retry path. It returns
     * null when the last two status bytes do not match.
     */
    public byte[] sendCpuCommand(byte[] cmd) {
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        respBuf = sendLengthPrefixed(ByteUtils.bytesToHexStrict(cmd));
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return null;
        }
        return respBuf;
    }

    /**
     * Runs two retried setup commands, then reads the card number and a challenge. The card number
     * is patched into bytes 12 to 19 of mac_cpuData. A type 4 MAC is requested with the card
     * number in place of esamId, and the data plus MAC is sent to the card. Success returns a
     * string followed by the card number in hex.
     */
    public String chargeCpuCard(String mac_cpuData, int p1, int p2) {
        String resultData;
        String cmd;
        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        if (readCpuCardId() == null) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        // 读取随机数
        byte[] resp = selectCardInfo();
        byte[] cpuRand = new byte[4];
        if (resp == null) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        // The challenge is a local 4-byte copy, so the static randomBytes from the module flows
        // stays untouched.
        System.arraycopy(resp, 0x03, cpuRand, 0, 4);
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(cpuRand));
        byte[] esam_encrypted_mac_cpu = ByteUtils.hexToBytes(mac_cpuData);
        System.arraycopy(cpuCardId, 0, esam_encrypted_mac_cpu, 0x0C, 8);
        Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(esam_encrypted_mac_cpu));

        resp = buildSecureMessage((byte) 0x04, cpuRand, cpuCardId, esam_encrypted_mac_cpu, p1, p2);
        if (resp == null) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(resp));

        // 拼装带MAC的指令并发送
        if (resp[0] == 0x00 && resp[1] == 0x00) {
            byte[] request = new byte[5 + p2 + 4];
            System.arraycopy(ByteUtils.hexToBytes(String.format(
                    StringCrypt.decrypt(""), p1, p2 + 4)
            ), 0, request, 0, 5);
            System.arraycopy(esam_encrypted_mac_cpu, 0, request, 5, p2);
            // The 4 MAC bytes come straight from reply offset 0x2A rather than from a field.
            System.arraycopy(resp, 0x2A, request, 5 + p2, 4);
            Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(request));

            resp = sendCpuCommand(request);
            if (resp == null) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            }
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return StringCrypt.decrypt("") + ByteUtils.bytesToHexStrict(cpuCardId);

        } else {
            byte[] mac = new byte[42];
            System.arraycopy(resp, 0, mac, 0, 42);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.decodeHexToText(ByteUtils.bytesToHexStrict(mac).replaceAll(" ", "")));
            resultData = StringCrypt.decrypt("");
            return resultData;
        }
    }

    /**
     * Follows chargeCpuCard, with one extra length-prefixed command before the challenge read. The
     * data is sent unpatched, with type 3. Success returns a fixed string with no card number.
     */
    public String debitCpuCard(String mac_cpuData, int p1, int p2) {
        String resultData;
        String cmd;
        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendWithRetry(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        if (readCpuCardId() == null) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }

        cmd = StringCrypt.decrypt("");
        respBuf = sendLengthPrefixed(cmd);
        if (!StringCrypt.decrypt("").equals(String.format(StringCrypt.decrypt(""), respBuf[respBuf.length - 2], respBuf[respBuf.length - 1]))) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        // 读取随机数
        byte[] resp = selectCardInfo();
        byte[] cpuRand = new byte[4];
        if (resp == null) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        System.arraycopy(resp, 0x03, cpuRand, 0, 4);
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(cpuRand));

        // The caller's hex is decoded here for the message and decoded again for the request, so
        // both carry identical bytes.
        resp = buildSecureMessage((byte) 0x03, cpuRand, cpuCardId, ByteUtils.hexToBytes(mac_cpuData), p1, p2);
        if (resp == null) {
            resultData = StringCrypt.decrypt("");
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            return resultData;
        }
        Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(resp));

        // 拼装带MAC的指令并发送
        if (resp[0] == 0x00 && resp[1] == 0x00) {
            byte[] request = new byte[5 + p2 + 4];
            System.arraycopy(ByteUtils.hexToBytes(String.format(StringCrypt.decrypt(""), p1, p2 + 4)), 0, request, 0, 5);
            System.arraycopy(ByteUtils.hexToBytes(mac_cpuData), 0, request, 5, p2);
            System.arraycopy(resp, 0x2A, request, 5 + p2, 4);
            Log.e(StringCrypt.decrypt(""), ByteUtils.bytesToHexStrict(request));

            resp = sendCpuCommand(request);
            if (resp == null) {
                resultData = StringCrypt.decrypt("");
                return resultData;
            }
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            resultData = StringCrypt.decrypt("");
            return resultData;
        } else {
            // A refusal needs at least 42 reply bytes, which are decoded as text for the log.
            byte[] mac = new byte[42];
            System.arraycopy(resp, 0, mac, 0, 42);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ByteUtils.decodeHexToText(ByteUtils.bytesToHexStrict(mac).replaceAll(" ", "")));
            resultData = StringCrypt.decrypt("");
            return resultData;
        }
    }
}
