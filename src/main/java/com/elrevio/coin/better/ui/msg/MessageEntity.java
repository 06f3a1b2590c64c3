/*
 * Holds the parsed message-list reply, where result is a list of MessageModel.
 * Activity_Message_Reward checks the objects attached to each model in turn to fill a row's
 * comment line. CircleTopVo is one shape shared by topic comments, questions and answer comments:
 * the screen reads questionContent for questions and content for the other two.
 */
package com.elrevio.coin.better.ui.msg;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.entity.CircleAnswersResVo;

import java.util.List;

public class MessageEntity extends BaseEntity {
    public List<MessageModel> result;
    public class MessageModel{
        public int id;//消息id
        public int type;
        public String content;//内容
        public int msgType;
        public String title;
        public ToPicEntity circleTopicVo;
        public String userName;
        public String userHead;//头像
        public CircleAnswersResVo circleAnswers;

        public CircleTopVo circleTopicComment;

        public CircleTopVo circleQuestions;
        public String dateStr;//时间
        /**
         * The detail screens open with pid, while id is used only for member approval.
         */
        public int pid;
        public CircleTopVo questionAnswerComment;



    }
    public class CircleTopVo{
        public  String answerContent;//回答内容
        public  String questionContent;//问题内容
        public  String content;
        public  String  fileUrl;
        public int id;
        public int cid;
        public  int type;
        public  String uid;
        public  String managerUid;
        public  int  pid;
        public  String  tid;
        public  String createDateText;
    }

}
