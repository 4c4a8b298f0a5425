package com.galdenia.newsale.service.sms;

/**
 * One inbox message as SmsObserver reads it, handed to SmsHandler in Message.obj. action picks the
 * handler's step: 0 reads a code, 1 marks the thread read, 2 deletes the message.
 */
public class SmsInfo {
    public String _id;
    public String thread_id;
    public String smsAddress;
    public String smsBody;
    public String read;
    public int action;
}
